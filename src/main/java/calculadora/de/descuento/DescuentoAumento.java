package calculadora.de.descuento;

/**
 * Un paso del calculo: un descuento (tipo 1) o un aumento (cualquier otro tipo) de porcentaje
 * aplicado a una cantidad, con lo que se desconto o aumento (cantidad) y el resultado
 * (cantidadFinal).
 */
public class DescuentoAumento {

    private int tipo;
    private double porcentaje;
    private double cantidad;
    private double cantidadFinal;

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public double getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(double porcentaje) {
        this.porcentaje = porcentaje;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getCantidadFinal() {
        return cantidadFinal;
    }

    public void setCantidadFinal(double cantidadFinal) {
        this.cantidadFinal = cantidadFinal;
    }
}
