package calculadora.de.descuento;

public final class R {

    public static final class color {
        public static final int aumento_1 = 2131034141;
        public static final int aumento_2 = 2131034142;
        public static final int aumento_claro = 2131034143;
        public static final int azul_borrar_anuncios = 2131034144;
        public static final int black = 2131034149;
        public static final int descuento_1 = 2131034181;
        public static final int descuento_2 = 2131034182;
        public static final int descuento_claro = 2131034183;
        public static final int fondo_config = 2131034228;
        public static final int fondo_principal = 2131034229;
        public static final int gris = 2131034232;
        public static final int grisClaro = 2131034233;
        public static final int gris_claro = 2131034234;
        public static final int ic_launcher_background = 2131034237;
        public static final int letra_resenaPlayStore = 2131034238;
        public static final int margen_porcentaje = 2131034674;
        public static final int negro_seleccion = 2131034894;
        public static final int porcentaje_simbolo = 2131034897;
        public static final int purple_200 = 2131034907;
        public static final int purple_500 = 2131034908;
        public static final int purple_700 = 2131034909;
        public static final int rango_color_1 = 2131034910;
        public static final int rango_color_1_fuerte = 2131034911;
        public static final int rango_color_2 = 2131034912;
        public static final int rango_color_2_fuerte = 2131034913;
        public static final int rango_color_3 = 2131034914;
        public static final int rango_color_3_fuerte = 2131034915;
        public static final int rango_color_4 = 2131034916;
        public static final int rango_color_4_fuerte = 2131034917;
        public static final int rango_color_5 = 2131034918;
        public static final int rango_color_5_fuerte = 2131034919;
        public static final int resenaPlayStore = 2131034920;
        public static final int teal_200 = 2131034933;
        public static final int teal_700 = 2131034934;
        public static final int white = 2131034938;

        private color() {
        }
    }

    private R() {
    }

    public static final class drawable {
        public static final int baseline_close_24 = 2131165309;
        public static final int baseline_list_24 = 2131165310;
        public static final int baseline_settings_24 = 2131165311;
        public static final int circulo_porcentaje = 2131165321;
        public static final int circulo_rango_color_1 = 2131165322;
        public static final int circulo_rango_color_2 = 2131165323;
        public static final int circulo_rango_color_3 = 2131165324;
        public static final int circulo_rango_color_4 = 2131165325;
        public static final int circulo_rango_color_5 = 2131165326;
        public static final int ic_baseline_edit_24 = 2131165604;
        public static final int ic_launcher_background = 2131165615;
        public static final int ic_launcher_foreground = 2131165616;
        public static final int rectangulo_aumentar_deseleccionado = 2131165700;
        public static final int rectangulo_aumentar_seleccionado = 2131165701;
        public static final int rectangulo_aumento = 2131165702;
        public static final int rectangulo_descontar_deseleccionado = 2131165703;
        public static final int rectangulo_descontar_seleccionado = 2131165704;
        public static final int rectangulo_descuento = 2131165705;
        public static final int rectangulo_edit_text = 2131165706;
        public static final int rectangulo_simbolo_moneda = 2131165707;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnAceptar = 2131230902;
        public static final int btnCambiarConfiguracion = 2131230903;
        public static final int btnCancelar = 2131230904;
        public static final int btnCountryCode = 2131230905;
        public static final int btnEliminarPublicidad = 2131230906;
        public static final int btnGuardar = 2131230907;
        public static final int btnSeleccionarDeLista = 2131230908;
        public static final int cbEspacio = 2131230915;
        public static final int ccpRegion = 2131230916;
        public static final int clAdSpace = 2131230929;
        public static final int clCantidadFinal = 2131230930;
        public static final int clCapturasPantalla = 2131230931;
        public static final int clRectangulo = 2131230932;
        public static final int divider = 2131230977;
        public static final int divider2 = 2131230978;
        public static final int divider3 = 2131230979;
        public static final int divider4 = 2131230980;
        public static final int dividerAd = 2131230981;
        public static final int etCantidadInicial = 2131231006;
        public static final int etPorcentajePersonalizado = 2131231007;
        public static final int etSimbolo = 2131231008;
        public static final int ibCerrar = 2131231046;
        public static final int ibtnConfiguraciones = 2131231047;
        public static final int ibtnDescuentoAumentoTotal = 2131231048;
        public static final int ibtnEditarSimboloPersonalizado = 2131231049;
        public static final int ivCerrarAd = 2131231070;
        public static final int ivOtroPorcentaje = 2131231071;
        public static final int leyendaCargandoAdd = 2131231079;
        public static final int llAcercaDe = 2131231088;
        public static final int llBotonesDescuentoAumento = 2131231089;
        public static final int llBotonesPorcentaje = 2131231090;
        public static final int llMoneda = 2131231091;
        public static final int llPremium = 2131231092;
        public static final int llPrivacidad = 2131231093;
        public static final int llResena = 2131231094;
        public static final int progressBar = 2131231213;
        public static final int rbColor0 = 2131231218;
        public static final int rbColor1 = 2131231219;
        public static final int rbColor2 = 2131231220;
        public static final int rbColor3 = 2131231221;
        public static final int rbColor4 = 2131231222;
        public static final int rbEstilo1 = 2131231223;
        public static final int rbEstilo2 = 2131231224;
        public static final int rbFinal = 2131231225;
        public static final int rbInicio = 2131231226;
        public static final int rbTamanoGrande = 2131231227;
        public static final int rbTamanoNormal = 2131231228;
        public static final int rgOpciones = 2131231233;
        public static final int rgOpcionesColor = 2131231234;
        public static final int rgOpcionesEstilo = 2131231235;
        public static final int rgOpcionesTamanoPorcentaje = 2131231236;
        public static final int rvDescuentoAumento = 2131231246;
        public static final int rvPorcentajesEstilo1 = 2131231247;
        public static final int rvPorcentajesEstilo2 = 2131231248;
        public static final int svPorcentajesEstilo2 = 2131231310;
        public static final int textView = 2131231332;
        public static final int textView2 = 2131231333;
        public static final int textView3 = 2131231334;
        public static final int toolbar = 2131231354;
        public static final int tv1 = 2131231369;
        public static final int tv10 = 2131231370;
        public static final int tv100 = 2131231371;
        public static final int tv101 = 2131231372;
        public static final int tv102 = 2131231373;
        public static final int tv103 = 2131231374;
        public static final int tv104 = 2131231375;
        public static final int tv105 = 2131231376;
        public static final int tv106 = 2131231377;
        public static final int tv107 = 2131231378;
        public static final int tv11 = 2131231379;
        public static final int tv12 = 2131231380;
        public static final int tv13 = 2131231381;
        public static final int tv14 = 2131231382;
        public static final int tv15 = 2131231383;
        public static final int tv16 = 2131231384;
        public static final int tv17 = 2131231385;
        public static final int tv18 = 2131231386;
        public static final int tv19 = 2131231387;
        public static final int tv2 = 2131231388;
        public static final int tv20 = 2131231389;
        public static final int tv21 = 2131231390;
        public static final int tv22 = 2131231391;
        public static final int tv23 = 2131231392;
        public static final int tv24 = 2131231393;
        public static final int tv25 = 2131231394;
        public static final int tv26 = 2131231395;
        public static final int tv27 = 2131231396;
        public static final int tv28 = 2131231397;
        public static final int tv29 = 2131231398;
        public static final int tv3 = 2131231399;
        public static final int tv30 = 2131231400;
        public static final int tv31 = 2131231401;
        public static final int tv32 = 2131231402;
        public static final int tv33 = 2131231403;
        public static final int tv34 = 2131231404;
        public static final int tv35 = 2131231405;
        public static final int tv36 = 2131231406;
        public static final int tv37 = 2131231407;
        public static final int tv38 = 2131231408;
        public static final int tv39 = 2131231409;
        public static final int tv4 = 2131231410;
        public static final int tv40 = 2131231411;
        public static final int tv41 = 2131231412;
        public static final int tv42 = 2131231413;
        public static final int tv43 = 2131231414;
        public static final int tv44 = 2131231415;
        public static final int tv45 = 2131231416;
        public static final int tv46 = 2131231417;
        public static final int tv47 = 2131231418;
        public static final int tv48 = 2131231419;
        public static final int tv49 = 2131231420;
        public static final int tv5 = 2131231421;
        public static final int tv50 = 2131231422;
        public static final int tv51 = 2131231423;
        public static final int tv52 = 2131231424;
        public static final int tv53 = 2131231425;
        public static final int tv54 = 2131231426;
        public static final int tv55 = 2131231427;
        public static final int tv56 = 2131231428;
        public static final int tv57 = 2131231429;
        public static final int tv58 = 2131231430;
        public static final int tv59 = 2131231431;
        public static final int tv6 = 2131231432;
        public static final int tv60 = 2131231433;
        public static final int tv61 = 2131231434;
        public static final int tv62 = 2131231435;
        public static final int tv63 = 2131231436;
        public static final int tv64 = 2131231437;
        public static final int tv65 = 2131231438;
        public static final int tv66 = 2131231439;
        public static final int tv67 = 2131231440;
        public static final int tv68 = 2131231441;
        public static final int tv69 = 2131231442;
        public static final int tv7 = 2131231443;
        public static final int tv70 = 2131231444;
        public static final int tv71 = 2131231445;
        public static final int tv72 = 2131231446;
        public static final int tv73 = 2131231447;
        public static final int tv74 = 2131231448;
        public static final int tv75 = 2131231449;
        public static final int tv76 = 2131231450;
        public static final int tv77 = 2131231451;
        public static final int tv78 = 2131231452;
        public static final int tv79 = 2131231453;
        public static final int tv8 = 2131231454;
        public static final int tv80 = 2131231455;
        public static final int tv81 = 2131231456;
        public static final int tv82 = 2131231457;
        public static final int tv83 = 2131231458;
        public static final int tv84 = 2131231459;
        public static final int tv85 = 2131231460;
        public static final int tv86 = 2131231461;
        public static final int tv87 = 2131231462;
        public static final int tv88 = 2131231463;
        public static final int tv89 = 2131231464;
        public static final int tv9 = 2131231465;
        public static final int tv90 = 2131231466;
        public static final int tv91 = 2131231467;
        public static final int tv92 = 2131231468;
        public static final int tv93 = 2131231469;
        public static final int tv94 = 2131231470;
        public static final int tv95 = 2131231471;
        public static final int tv96 = 2131231472;
        public static final int tv97 = 2131231473;
        public static final int tv98 = 2131231474;
        public static final int tv99 = 2131231475;
        public static final int tvAdministrarPrivacidad = 2131231476;
        public static final int tvAumentar = 2131231477;
        public static final int tvAumentoTotal = 2131231478;
        public static final int tvCantidad = 2131231479;
        public static final int tvCantidadFinal = 2131231480;
        public static final int tvCantidadFinalText = 2131231481;
        public static final int tvCantidadInicial = 2131231482;
        public static final int tvContacto = 2131231483;
        public static final int tvCuentaRegresiva = 2131231484;
        public static final int tvDescontar = 2131231485;
        public static final int tvDescuentoTotal = 2131231486;
        public static final int tvEjemplo = 2131231487;
        public static final int tvLeerMas = 2131231488;
        public static final int tvLicencias = 2131231489;
        public static final int tvPoliticaPrivacidad = 2131231490;
        public static final int tvPorcentaje = 2131231491;
        public static final int tvPorcentajeSimbolo = 2131231492;
        public static final int tvSimbolo = 2131231493;
        public static final int tvSinSimbolo = 2131231494;
        public static final int tvTerminosPrivacidadLicencias = 2131231495;
        public static final int tvTerminosYCondiciones = 2131231496;
        public static final int tvVersion = 2131231497;
        public static final int txtCargandoAdd = 2131231498;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_anuncio_propio = 2131427356;
        public static final int activity_configuraciones = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int activity_personalizar_simbolo = 2131427359;
        public static final int alert_elegir_simbolo = 2131427361;
        public static final int alert_licencias = 2131427362;
        public static final int alert_porcentaje_personalizado = 2131427363;
        public static final int alert_seleccionar_region = 2131427364;
        public static final int alert_terminos_privacidad_licencias = 2131427365;
        public static final int alert_totales = 2131427366;
        public static final int item_descuento_aumento = 2131427388;
        public static final int item_porcentaje = 2131427389;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_background = 2131558401;
        public static final int ic_launcher_foreground = 2131558402;
        public static final int ic_launcher_round = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int aceptar = 2131755035;
        public static final int administrar_privacidad = 2131755036;
        public static final int ads_no_internet = 2131755037;
        public static final int al_final = 2131755038;
        public static final int al_inicio = 2131755039;
        public static final int anuncios_relacionados = 2131755041;
        public static final int app_code = 2131755042;
        public static final int app_gratis_ads = 2131755043;
        public static final int app_gratis_ads2 = 2131755044;
        public static final int app_gratis_ads3 = 2131755045;
        public static final int app_name = 2131755046;
        public static final int aumentar = 2131755048;
        public static final int aumento_total = 2131755049;
        public static final int botones_de_porcentaje = 2131755050;
        public static final int cambiar_configuracion = 2131755064;
        public static final int cancelar = 2131755065;
        public static final int cantidad_final = 2131755066;
        public static final int cantidad_inicial = 2131755067;
        public static final int cargando_anuncio = 2131755068;
        public static final int colores = 2131755074;
        public static final int configuracion = 2131755093;
        public static final int descontar = 2131755095;
        public static final int descripcion_resena = 2131755096;
        public static final int descuento_total = 2131755097;
        public static final int ejemplo = 2131755099;
        public static final int eliminar_anuncios = 2131755100;
        public static final int enviar_correo = 2131755101;
        public static final int error = 2131755102;
        public static final int espacio = 2131755105;
        public static final int estilo = 2131755106;
        public static final int guardar = 2131755113;
        public static final int info_version_premium = 2131755116;
        public static final int leer_mas = 2131755118;
        public static final int licencias = 2131755119;
        public static final int moneda = 2131755158;
        public static final int no_resaltar = 2131755224;
        public static final int pais = 2131755237;
        public static final int politica_privacidad = 2131755243;
        public static final int pub_eliminada = 2131755244;
        public static final int resaltar_de_5_en_5 = 2131755245;
        public static final int resaltar_de_rango_20 = 2131755246;
        public static final int resaltar_de_rango_25 = 2131755247;
        public static final int resaltar_de_rango_50 = 2131755248;
        public static final int seleccionar_de_lista = 2131755261;
        public static final int simbolo = 2131755265;
        public static final int simbolo_de_moneda = 2131755266;
        public static final int sin_licencias = 2131755267;
        public static final int sin_simbolo = 2131755268;
        public static final int tamano_grande = 2131755270;
        public static final int tamano_normal = 2131755271;
        public static final int terminos_condiciones = 2131755272;
        public static final int terminos_privacidad_licencias = 2131755273;
        public static final int titulo_resena = 2131755274;
        public static final int version = 2131755275;
        public static final int version_premium = 2131755276;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomAlertDialogAdPropio = 2131820834;
        public static final int CustomAlertDialogAgendado = 2131820835;
        public static final int Theme_CalculadoraDeDescuento = 2131821091;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951618;

        private xml() {
        }
    }
}
