/*
 * Saves and reads a fixed set of app settings as key/value pairs: three integer indices, three
 * strings and three booleans. Each one has a setter that writes one key and a getter that reads it
 * back with a default. Every setter commits with apply(), which updates the in-memory map at once
 * and writes to disk in the background. A getter called right after a setter therefore sees the
 * new value, but no error is reported if the disk write fails. Every method looks up the
 * preferences file again through the given Context instead of holding a reference.
 */
package calculadora.de.descuento;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors for one private preferences file, "preferencias_cdd".
 * Each setter and its getter must share the file name, key and value type, or saved values are
 * lost or the getter throws ClassCastException.
 */
public class MisAjustes {

    /**
     * Stores the index as given, with no range check; tamanoBotonesPorcentaje returns 1 until this
     * has been called once.
     */
    public static void setTamanoBotonesPorcentaje(int index, Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("tamanoBotones", index);
        editor.apply();
    }
    public static void setEstiloBotonesPorcentaje(int index, Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("estiloBotones", index);
        editor.apply();
    }
    public static void setColorBotonesPorcentaje(int index, Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("colorBotones", index);
        editor.apply();
    }
    /**
     * Takes the Context first, unlike most setters here; the text is stored as is, without
     * checking that it parses as a number.
     */
    public static void setVecesDolar(Context context, String veces) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("vecesDolar", veces);
        editor.apply();
    }
    /**
     * The string is saved verbatim; passing null to putString removes the key, so region() then
     * falls back to its default.
     */
    public static void setRegion(String iso, Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("region", iso);
        editor.apply();
    }
    public static void setEspacio(boolean espacio, Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("espacio", espacio);
        editor.apply();
    }
    /**
     * Writing false here differs from never writing: alInicio() defaults to true, so only an
     * explicit false turns the flag off.
     */
    public static void setAlInicio(boolean alInicio, Context context){
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("alInicio", alInicio);
        editor.apply();
    }
    public static void setSimboloPersonalizado (String simbolo, Context context) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("simboloPer", simbolo);
        editor.apply();
    }
    /**
     * Takes the Context first, like setVecesDolar; plus() reads false until this stores true.
     */
    public static void setPlus(Context context, boolean esPlus) {
        SharedPreferences settings = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("plus", esPlus);
        editor.apply();
    }

    /**
     * Because the default is 1, a fresh install and an explicit setTamanoBotonesPorcentaje(1) look
     * the same to callers.
     */
    public static int tamanoBotonesPorcentaje(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getInt("tamanoBotones", 1);
    }
    public static int estiloBotonesPorcentaje(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getInt("estiloBotones", 1);
    }
    public static int colorBotonesPorcentaje(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getInt("colorBotones", 1);
    }
    /**
     * Returns text, so callers must parse it; "1" comes back when nothing was saved, and a saved
     * non-numeric string comes back unchanged.
     */
    public static String vecesDolar(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getString("vecesDolar", "1");
    }
    public static String region(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getString("region", "");
    }
    public static boolean espacio(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getBoolean("espacio", false);
    }
    public static boolean alInicio(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getBoolean("alInicio", true);
    }
    public static String simboloPersonalizado(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getString("simboloPer", "");
    }
    public static boolean plus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferencias_cdd", Context.MODE_PRIVATE);
        return preferences.getBoolean("plus", false);
    }
}
