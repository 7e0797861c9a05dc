/*
 * Lets the user edit how a currency symbol is shown: the symbol text, whether it goes before or
 * after the amount, and whether a space separates the two. The three controls start from values
 * read through MisAjustes. After that, each edit to the text field, the position radio group or
 * the space checkbox rebuilds a preview of the amount 10 with ejemploSimboloPersonalizado. The
 * list dialog from seleccionarSimbolo fills all three controls at once through
 * aplicarConfiguracion, and a few entries pick a variant from the stored region. Save writes the
 * three values back and returns RESULT_OK; Cancel closes without writing, and neither the back key
 * nor a touch outside closes the screen.
 */
package calculadora.de.descuento.moneda;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import calculadora.de.descuento.MisAjustes;
import calculadora.de.descuento.R;

public class PersonalizarSimbolo extends AppCompatActivity {
    /**
     * These widgets are looked up once in onCreate and read again by every listener and by
     * aplicarConfiguracion, so the preview and the saved settings always come from the controls'
     * current state rather than from copies.
     */
    EditText etSimbolo;
    RadioGroup rgOpciones;
    RadioButton rbInicio;
    RadioButton rbFinal;
    CheckBox cbEspacio;
    TextView tvEjemplo;
    Button btnSeleccionarDeLista;
    Button btnCancelar;
    Button btnGuardar;
    /**
     * The stored region code is read once in onCreate and is read only by the list-dialog
     * handlers, to choose between variants of a symbol or its placement. Because it is not
     * re-read, a region change made elsewhere while this screen is open is not seen until the
     * activity is created again.
     */
    String region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate must run first so that the activity is initialised before the back
        // dispatcher and the views are used below.
        super.onCreate(savedInstanceState);
        // The callback is registered as enabled and its body is empty, so it consumes every back
        // press and the screen stays open. Together with setFinishOnTouchOutside(false), this
        // leaves the Cancel and Save buttons as the only ways out.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {@Override
            public void handleOnBackPressed() {

                }
            });
        // The layout must be set before the findViewById calls below; otherwise those lookups
        // would find nothing and the later listener setup would fail.
        setContentView(R.layout.activity_personalizar_simbolo);
        etSimbolo = findViewById(R.id.etSimbolo);
        rgOpciones = findViewById(R.id.rgOpciones);
        rbInicio = findViewById(R.id.rbInicio);
        rbFinal = findViewById(R.id.rbFinal);
        cbEspacio = findViewById(R.id.cbEspacio);
        tvEjemplo = findViewById(R.id.tvEjemplo);
        btnSeleccionarDeLista = findViewById(R.id.btnSeleccionarDeLista);
        btnCancelar = findViewById(R.id.btnCancelar);
        btnGuardar = findViewById(R.id.btnGuardar);
        // Cuando se pulsa tocando fuera de esta actividad, no se cierra la actividad:
        setFinishOnTouchOutside(false);
        // The region is cached here because the dialog handlers are built later and read it on
        // each click.
        region = MisAjustes.region(this);
        // The stored text is put in before the TextWatcher is attached further down, so this
        // setText does not trigger a preview update; the explicit preview built a few lines later
        // covers that first render.
        etSimbolo.setText(MisAjustes.simboloPersonalizado(this));
        // Focus goes to the symbol field so that the user can type at once.
        etSimbolo.requestFocus();
        // When the stored flag says the symbol goes at the end, rbFinal is checked, which unchecks
        // rbInicio within the same radio group. The group listener is attached later, so this
        // change does not refresh the preview on its own.
        rbFinal.setChecked(!MisAjustes.alInicio(this));
        // The checkbox listener is also attached later, so restoring the space flag here triggers
        // nothing.
        cbEspacio.setChecked(MisAjustes.espacio(this));
        // The initial preview is built by hand because no listener was active while the three
        // controls were being filled. For example, with "€", the end position and a space, the
        // preview shows "10 €".
        String simbolo = etSimbolo.getText().toString();
        tvEjemplo.setText(ejemploSimboloPersonalizado(
                simbolo,
                rbInicio.isChecked(),
                cbEspacio.isChecked()
            ));
        // Only afterTextChanged does any work. It fires both when the user types and when
        // aplicarConfiguracion replaces the text, and each time it rebuilds the preview from all
        // three controls.
        etSimbolo.addTextChangedListener(new TextWatcher() {@Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void afterTextChanged(Editable s) {
                // The text is read back from the field rather than from s; both hold the same
                // content at this point.
                String simbolo = etSimbolo.getText().toString();
                tvEjemplo.setText(ejemploSimboloPersonalizado(
                    simbolo,
                    rbInicio.isChecked(),
                    cbEspacio.isChecked()
                ));

            }
        });
        // Opens the list of preset symbols. A choice there overwrites the typed text, the position
        // and the space flag together.
        btnSeleccionarDeLista.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View vista) {
                seleccionarSimbolo();
            }
        });
        // The group reports only a change of the checked button. Re-checking the button that is
        // already selected, including from aplicarConfiguracion, does not call this, and the
        // preview made by the text watcher stays as it is.
        rgOpciones.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {@Override
            public void onCheckedChanged(RadioGroup grupo, int id) {
                String simbolo = etSimbolo.getText().toString();
                tvEjemplo.setText(ejemploSimboloPersonalizado(
                    simbolo,
                    rbInicio.isChecked(),
                    cbEspacio.isChecked()
                ));
            }
        });
        // This fires only when the checked state actually flips. When a preset keeps the same
        // spacing, no second refresh happens here.
        cbEspacio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {@Override
            public void onCheckedChanged(CompoundButton cb, boolean checked) {
                String simbolo = etSimbolo.getText().toString();
                tvEjemplo.setText(ejemploSimboloPersonalizado(
                    simbolo,
                    rbInicio.isChecked(),
                    cbEspacio.isChecked()
                ));
            }
        });
        // Save stores the field's text exactly as shown, including an empty string, together with
        // the position taken from rbInicio and the space flag. It then reports RESULT_OK so that
        // the caller can tell the settings were changed.
        btnGuardar.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View vista) {
                MisAjustes.setSimboloPersonalizado(etSimbolo.getText().toString(), PersonalizarSimbolo.this);
                MisAjustes.setAlInicio(rbInicio.isChecked(), PersonalizarSimbolo.this);
                MisAjustes.setEspacio(cbEspacio.isChecked(), PersonalizarSimbolo.this);
                // setResult must come before finish so that the result is delivered to the
                // launching screen.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Cancel writes nothing and sets no result, so the caller receives the default
        // RESULT_CANCELED, and any edits or list choices made on this screen are dropped.
        btnCancelar.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View vista) {
                finish();
            }
        });
    }
    /**
     * Builds the preview by joining the symbol and the fixed amount "10", with an optional single
     * space between them. The symbol comes first when alInicio is true. For example, ("$", true,
     * false) gives "$10", ("€", false, true) gives "10 €", and an empty symbol gives "10" or "10 "
     * depending on the space flag.
     */
    private static String ejemploSimboloPersonalizado(String simbolo, boolean alInicio, boolean conEspacio) {
        String ejemplo;
        // The same separator is used in both branches; only the order of the symbol and the amount
        // changes.
        String espacio = " ";
        if (alInicio) {
            ejemplo = simbolo + (conEspacio ? espacio: "") + "10";
        } else {
            ejemplo = "10" + (conEspacio ? espacio: "") + simbolo;
        }
        return ejemplo;
    }
    /*
    Se muestra una lista de posibles símbolos.
    Al clic, se rellena el campo de edición de texto con el símbolo de la opción
    que se pinche.
    Se añaden o quitan las marcas correspondientes según la ubicación elegida y a si se añade un espacio o no.
     */
    private void seleccionarSimbolo() {
        // The dialog is built from a custom layout instead of a list adapter, so each option is
        // its own TextView with its own click handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with no parent because the dialog will host it; as a result, the
        // root's layout parameters from the XML are not applied against any container.
        View v = inflater.inflate(R.layout.alert_elegir_simbolo, null);
        builder.setView(v);
        // The dialog is held in a final local so that the anonymous handlers below can capture it.
        // Each handler passes it on, so that aplicarConfiguracion can close it after a choice is
        // made.
        final AlertDialog alertDialog = builder.create();
        // The dialog is shown before the option views are wired. This works because the views live
        // in v, which already exists, and the listeners are in place before the user can tap
        // anything.
        alertDialog.show();
        // The option views tv1 to tv107 are fetched by consecutive ids. Each one gets a single
        // handler below that calls one of the four clic helpers, choosing the symbol string,
        // whether it goes at the start and whether a space follows or precedes it.
        TextView tv1 = v.findViewById(R.id.tv1);
        TextView tv2 = v.findViewById(R.id.tv2);
        TextView tv3 = v.findViewById(R.id.tv3);
        TextView tv4 = v.findViewById(R.id.tv4);
        TextView tv5 = v.findViewById(R.id.tv5);
        TextView tv6 = v.findViewById(R.id.tv6);
        TextView tv7 = v.findViewById(R.id.tv7);
        TextView tv8 = v.findViewById(R.id.tv8);
        TextView tv9 = v.findViewById(R.id.tv9);
        TextView tv10 = v.findViewById(R.id.tv10);
        TextView tv11 = v.findViewById(R.id.tv11);
        TextView tv12 = v.findViewById(R.id.tv12);
        TextView tv13 = v.findViewById(R.id.tv13);
        TextView tv14 = v.findViewById(R.id.tv14);
        TextView tv15 = v.findViewById(R.id.tv15);
        TextView tv16 = v.findViewById(R.id.tv16);
        TextView tv17 = v.findViewById(R.id.tv17);
        TextView tv18 = v.findViewById(R.id.tv18);
        TextView tv19 = v.findViewById(R.id.tv19);
        TextView tv20 = v.findViewById(R.id.tv20);
        TextView tv21 = v.findViewById(R.id.tv21);
        TextView tv22 = v.findViewById(R.id.tv22);
        TextView tv23 = v.findViewById(R.id.tv23);
        TextView tv24 = v.findViewById(R.id.tv24);
        TextView tv25 = v.findViewById(R.id.tv25);
        TextView tv26 = v.findViewById(R.id.tv26);
        TextView tv27 = v.findViewById(R.id.tv27);
        TextView tv28 = v.findViewById(R.id.tv28);
        TextView tv29 = v.findViewById(R.id.tv29);
        TextView tv30 = v.findViewById(R.id.tv30);
        TextView tv31 = v.findViewById(R.id.tv31);
        TextView tv32 = v.findViewById(R.id.tv32);
        TextView tv33 = v.findViewById(R.id.tv33);
        TextView tv34 = v.findViewById(R.id.tv34);
        TextView tv35 = v.findViewById(R.id.tv35);
        TextView tv36 = v.findViewById(R.id.tv36);
        TextView tv37 = v.findViewById(R.id.tv37);
        TextView tv38 = v.findViewById(R.id.tv38);
        TextView tv39 = v.findViewById(R.id.tv39);
        TextView tv40 = v.findViewById(R.id.tv40);
        TextView tv41 = v.findViewById(R.id.tv41);
        TextView tv42 = v.findViewById(R.id.tv42);
        TextView tv43 = v.findViewById(R.id.tv43);
        TextView tv44 = v.findViewById(R.id.tv44);
        TextView tv45 = v.findViewById(R.id.tv45);
        TextView tv46 = v.findViewById(R.id.tv46);
        TextView tv47 = v.findViewById(R.id.tv47);
        TextView tv48 = v.findViewById(R.id.tv48);
        TextView tv49 = v.findViewById(R.id.tv49);
        TextView tv50 = v.findViewById(R.id.tv50);
        TextView tv51 = v.findViewById(R.id.tv51);
        TextView tv52 = v.findViewById(R.id.tv52);
        TextView tv53 = v.findViewById(R.id.tv53);
        TextView tv54 = v.findViewById(R.id.tv54);
        TextView tv55 = v.findViewById(R.id.tv55);
        TextView tv56 = v.findViewById(R.id.tv56);
        TextView tv57 = v.findViewById(R.id.tv57);
        TextView tv58 = v.findViewById(R.id.tv58);
        TextView tv59 = v.findViewById(R.id.tv59);
        TextView tv60 = v.findViewById(R.id.tv60);
        TextView tv61 = v.findViewById(R.id.tv61);
        TextView tv62 = v.findViewById(R.id.tv62);
        TextView tv63 = v.findViewById(R.id.tv63);
        TextView tv64 = v.findViewById(R.id.tv64);
        TextView tv65 = v.findViewById(R.id.tv65);
        TextView tv66 = v.findViewById(R.id.tv66);
        TextView tv67 = v.findViewById(R.id.tv67);
        TextView tv68 = v.findViewById(R.id.tv68);
        TextView tv69 = v.findViewById(R.id.tv69);
        TextView tv70 = v.findViewById(R.id.tv70);
        TextView tv71 = v.findViewById(R.id.tv71);
        TextView tv72 = v.findViewById(R.id.tv72);
        TextView tv73 = v.findViewById(R.id.tv73);
        TextView tv74 = v.findViewById(R.id.tv74);
        TextView tv75 = v.findViewById(R.id.tv75);
        TextView tv76 = v.findViewById(R.id.tv76);
        TextView tv77 = v.findViewById(R.id.tv77);
        TextView tv78 = v.findViewById(R.id.tv78);
        TextView tv79 = v.findViewById(R.id.tv79);
        TextView tv80 = v.findViewById(R.id.tv80);
        TextView tv81 = v.findViewById(R.id.tv81);
        TextView tv82 = v.findViewById(R.id.tv82);
        TextView tv83 = v.findViewById(R.id.tv83);
        TextView tv84 = v.findViewById(R.id.tv84);
        TextView tv85 = v.findViewById(R.id.tv85);
        TextView tv86 = v.findViewById(R.id.tv86);
        TextView tv87 = v.findViewById(R.id.tv87);
        TextView tv88 = v.findViewById(R.id.tv88);
        TextView tv89 = v.findViewById(R.id.tv89);
        TextView tv90 = v.findViewById(R.id.tv90);
        TextView tv91 = v.findViewById(R.id.tv91);
        TextView tv92 = v.findViewById(R.id.tv92);
        TextView tv93 = v.findViewById(R.id.tv93);
        TextView tv94 = v.findViewById(R.id.tv94);
        TextView tv95 = v.findViewById(R.id.tv95);
        TextView tv96 = v.findViewById(R.id.tv96);
        TextView tv97 = v.findViewById(R.id.tv97);
        TextView tv98 = v.findViewById(R.id.tv98);
        TextView tv99 = v.findViewById(R.id.tv99);
        TextView tv100 = v.findViewById(R.id.tv100);
        TextView tv101 = v.findViewById(R.id.tv101);
        TextView tv102 = v.findViewById(R.id.tv102);
        TextView tv103 = v.findViewById(R.id.tv103);
        TextView tv104 = v.findViewById(R.id.tv104);
        TextView tv105 = v.findViewById(R.id.tv105);
        TextView tv106 = v.findViewById(R.id.tv106);
        TextView tv107 = v.findViewById(R.id.tv107);
        // The last option has its own id in the layout. It stands for "no symbol".
        TextView tvSinSimbolo = v.findViewById(R.id.tvSinSimbolo);
        // This option depends on the region. For "CV" the dollar sign goes after the amount with
        // no space ("10$"). For "BR", "DO", "NA", "WS" and "TO", a longer prefix such as "R$" goes
        // before it with no space ("R$10"). Every other region gets a plain "$" in front ("$10").
        tv1.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                if (region.equals("CV")) {
                    clicFinalSinEspacio("$", alertDialog);
                } else if (region.equals("BR")) {
                    clicInicioSinEspacio("R$", alertDialog);
                } else if (region.equals("DO")) {
                    clicInicioSinEspacio("RD$", alertDialog);
                } else if (region.equals("NA")) {
                    clicInicioSinEspacio("N$", alertDialog);
                } else if (region.equals("WS")) {
                    clicInicioSinEspacio("WS$", alertDialog);
                } else if (region.equals("TO")) {
                    clicInicioSinEspacio("T$", alertDialog);
                } else {
                    clicInicioSinEspacio("$", alertDialog);
                }
            }
        });
        // The euro is always placed after the amount with a space, giving a preview of "10 €".
        tv2.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("€", alertDialog);
            }
        });
        // Only region "SY" gets the "S£" prefix. Both branches place the symbol before the amount
        // without a space, so only the text differs.
        tv3.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                if (region.equals("SY")) {
                    clicInicioSinEspacio("S£", alertDialog);
                } else {
                    clicInicioSinEspacio("£", alertDialog);
                }
            }
        });
        // Both branches use "¥" before the amount; the region decides only the spacing. "JP" gives
        // "¥10", and every other region gives "¥ 10".
        tv4.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                if (region.equals("JP")) {
                    clicInicioSinEspacio("¥", alertDialog);
                } else {
                    clicInicioConEspacio("¥", alertDialog);
                }
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("₽", alertDialog);
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₹", alertDialog);
            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("฿", alertDialog);
            }
        });
        tv8.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₱", alertDialog);
            }
        });
        // A suffix with no space, so the preview shows "10₫".
        tv9.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("₫", alertDialog);
            }
        });
        tv10.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("৳", alertDialog);
            }
        });
        tv11.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₩", alertDialog);
            }
        });
        tv12.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₡", alertDialog);
            }
        });
        tv13.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₦", alertDialog);
            }
        });
        tv14.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₵", alertDialog);
            }
        });
        tv15.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("៛", alertDialog);
            }
        });
        tv16.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("₸", alertDialog);
            }
        });
        tv17.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₪", alertDialog);
            }
        });
        tv18.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("֏", alertDialog);
            }
        });
        tv19.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("ƒ", alertDialog);
            }
        });
        tv20.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("₼", alertDialog);
            }
        });
        tv21.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("₾", alertDialog);
            }
        });
        tv22.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₭", alertDialog);
            }
        });
        tv23.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("ރ", alertDialog);
            }
        });
        tv24.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("₮", alertDialog);
            }
        });
        tv25.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("₲", alertDialog);
            }
        });
        // From here on, the options use letter abbreviations instead of single signs. Each one
        // still fixes its own position and spacing; for example, "CHF" at the start with a space
        // gives "CHF 10", and "CFA" at the end with a space gives "10 CFA".
        tv26.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("BBD", alertDialog);
            }
        });
        tv27.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("CFA", alertDialog);
            }
        });
        tv28.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("CHF", alertDialog);
            }
        });
        tv29.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("DJF", alertDialog);
            }
        });
        tv30.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("PKG", alertDialog);
            }
        });
        tv31.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("TMT", alertDialog);
            }
        });
        tv32.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("TZS", alertDialog);
            }
        });
        tv33.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("Ang.", alertDialog);
            }
        });
        tv34.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("Fbu", alertDialog);
            }
        });
        tv35.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("KSh", alertDialog);
            }
        });
        tv36.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Lei", alertDialog);
            }
        });
        tv37.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("Nfk", alertDialog);
            }
        });
        tv38.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("USh", alertDialog);
            }
        });
        tv39.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("cym", alertDialog);
            }
        });
        tv40.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("lei", alertDialog);
            }
        });
        tv41.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("man", alertDialog);
            }
        });
        tv42.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("sum", alertDialog);
            }
        });
        tv43.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("DA", alertDialog);
            }
        });
        tv44.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("DT", alertDialog);
            }
        });
        tv45.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("FG", alertDialog);
            }
        });
        tv46.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("JD", alertDialog);
            }
        });
        tv47.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("KM", alertDialog);
            }
        });
        tv48.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("QR", alertDialog);
            }
        });
        tv49.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("RF", alertDialog);
            }
        });
        tv50.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("RM", alertDialog);
            }
        });
        tv51.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("TL", alertDialog);
            }
        });
        tv52.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("UM", alertDialog);
            }
        });
        tv53.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("VT", alertDialog);
            }
        });
        tv54.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Af", alertDialog);
            }
        });
        tv55.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Ar", alertDialog);
            }
        });
        tv56.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Br", alertDialog);
            }
        });
        tv57.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("Bs", alertDialog);
            }
        });
        tv58.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Db", alertDialog);
            }
        });
        tv59.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Fc", alertDialog);
            }
        });
        tv60.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Fr", alertDialog);
            }
        });
        tv61.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Ft", alertDialog);
            }
        });
        tv62.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("Gs.", alertDialog);
            }
        });
        tv63.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("Kz", alertDialog);
            }
        });
        tv64.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("Le", alertDialog);
            }
        });
        tv65.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Mt", alertDialog);
            }
        });
        tv66.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("Nu.", alertDialog);
            }
        });
        tv67.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("Rp", alertDialog);
            }
        });
        // Both branches put the symbol first with a space. Region "NP" adds a trailing dot, giving
        // "Rs. 10" instead of "Rs 10".
        tv68.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                if (region.equals("NP")) {
                    clicInicioConEspacio("Rs.", alertDialog);
                } else {
                    clicInicioConEspacio("Rs", alertDialog);
                }
            }
        });
        tv69.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("So.", alertDialog);
            }
        });
        tv70.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("dh", alertDialog);
            }
        });
        // Both branches put the symbol after the amount with a space. Region "IS" adds a dot,
        // giving "10 kr." instead of "10 kr".
        tv71.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                if (region.equals("IS")) {
                    clicFinalConEspacio("kr.", alertDialog);
                } else {
                    clicFinalConEspacio("kr", alertDialog);
                }
            }
        });
        // From here on, the options are single letters. Their position and spacing vary per entry:
        // "D" becomes "D10" and "F" becomes "10F".
        tv72.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("D", alertDialog);
            }
        });
        tv73.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("E", alertDialog);
            }
        });
        tv74.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("F", alertDialog);
            }
        });
        tv75.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("G", alertDialog);
            }
        });
        // The same letter is used in both branches, and only region "MW" separates it from the
        // amount: "K 10" there and "K10" elsewhere.
        tv76.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                if (region.equals("MW")) {
                    clicInicioConEspacio("K", alertDialog);
                } else {
                    clicInicioSinEspacio("K", alertDialog);
                }
            }
        });
        // This is the one region branch that changes the position rather than the text or the
        // spacing. Region "AL" gives "10 L", and every other region gives "L 10".
        tv77.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                if (region.equals("AL")) {
                    clicFinalConEspacio("L", alertDialog);
                } else {
                    clicInicioConEspacio("L", alertDialog);
                }
            }
        });
        tv78.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("P", alertDialog);
            }
        });
        tv79.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("Q", alertDialog);
            }
        });
        tv80.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("R", alertDialog);
            }
        });
        tv81.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("c.", alertDialog);
            }
        });
        tv82.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("C/.", alertDialog);
            }
        });
        tv83.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("S/", alertDialog);
            }
        });
        // The following options are in non-Latin scripts. They go through the same helpers, so the
        // preview joins them in the same character order as the Latin ones.
        tv84.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalSinEspacio("원", alertDialog);
            }
        });
        tv85.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("zł", alertDialog);
            }
        });
        tv86.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("රු", alertDialog);
            }
        });
        tv87.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Kč", alertDialog);
            }
        });
        tv88.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("դր.", alertDialog);
            }
        });
        tv89.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("грн", alertDialog);
            }
        });
        tv90.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("Дин", alertDialog);
            }
        });
        tv91.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("ден", alertDialog);
            }
        });
        tv92.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("руб.", alertDialog);
            }
        });
        tv93.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("лв.", alertDialog);
            }
        });
        // These Arabic-script symbols are joined to the amount in logical order. How the preview
        // appears on screen then depends on Unicode bidirectional rendering, not on any reordering
        // done in this code.
        tv94.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("تومان", alertDialog);
            }
        });
        tv95.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("ج.م,", alertDialog);
            }
        });
        tv96.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("جنيه", alertDialog);
            }
        });
        tv97.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("د.ج", alertDialog);
            }
        });
        tv98.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("ر.س", alertDialog);
            }
        });
        tv99.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("د.ع", alertDialog);
            }
        });
        tv100.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("\u0631\u06cc\u0627\u0644", alertDialog);
            }
        });
        tv101.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("ر.ي", alertDialog);
            }
        });
        tv102.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("د.إ", alertDialog);
            }
        });
        tv103.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("د.ك", alertDialog);
            }
        });
        tv104.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio(".د.ب,", alertDialog);
            }
        });
        tv105.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioConEspacio("ل.ل", alertDialog);
            }
        });
        tv106.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicFinalConEspacio("د.ل", alertDialog);
            }
        });
        tv107.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("ر.ع", alertDialog);
            }
        });
        // Choosing no symbol clears the field and selects the start position with no space, so the
        // preview shows just "10". If Save is pressed next, an empty symbol is what gets stored.
        tvSinSimbolo.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                clicInicioSinEspacio("", alertDialog);
            }
        });
    }

    /**
     * The four clic helpers differ only in the two flags they pass. This one passes start with no
     * space; the others cover start with a space, end with no space and end with a space.
     */
    private void clicInicioSinEspacio(String simbolo, AlertDialog dialog) {
        aplicarConfiguracion(simbolo, true, false, dialog);
    }
    private void clicInicioConEspacio(String simbolo, AlertDialog dialog) {
        aplicarConfiguracion(simbolo, true, true, dialog);
    }
    private void clicFinalSinEspacio(String simbolo, AlertDialog dialog) {
        aplicarConfiguracion(simbolo, false, false, dialog);
    }
    private void clicFinalConEspacio(String simbolo, AlertDialog dialog) {
        aplicarConfiguracion(simbolo, false, true, dialog);
    }
    /**
     * Pushes a preset into the three controls and then closes the list. The preview stays correct
     * through the sequence of listener calls. setText triggers the watcher with the old position
     * and spacing. Checking a radio button then triggers the group listener only if the position
     * changes. setChecked on the checkbox triggers its listener only if the spacing changes. Since
     * each refresh reads all three controls, whichever runs last sees the final values.
     */
    private void aplicarConfiguracion(String simbolo, boolean alInicio, boolean conEspacio, AlertDialog dialog) {
        // Replacing the text triggers afterTextChanged immediately, before the position and
        // spacing below have been applied.
        etSimbolo.setText(simbolo);
        // Checking one button clears the other within the group, so only the button that should
        // become checked needs to be set.
        if (alInicio) {
            rbInicio.setChecked(true);
        } else {
            rbFinal.setChecked(true);
        }
        // This runs after the position has been set, so if it fires the checkbox listener, that
        // refresh already sees the new position.
        cbEspacio.setChecked(conEspacio);
        etSimbolo.requestFocus();
        // setText leaves the cursor at the start, so it is moved to the end, after the inserted
        // symbol, so that further typing extends the symbol.
        etSimbolo.setSelection(etSimbolo.getText().length());
        // Only the dialog is closed. The activity stays open, so the user can still edit the
        // choice and must press Save for it to be stored.
        dialog.cancel();
    }
}
