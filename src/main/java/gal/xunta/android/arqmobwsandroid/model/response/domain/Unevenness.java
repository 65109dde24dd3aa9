package gal.xunta.android.arqmobwsandroid.model.response.domain;

/**
 * Highest and lowest value of an elevation figure of a route, as text.
 */
public class Unevenness {

    private String maximo;

    private String minimo;

    public String getMaximo() {
        return maximo;
    }

    public void setMaximo(String maximo) {
        this.maximo = maximo;
    }

    public String getMinimo() {
        return minimo;
    }

    public void setMinimo(String minimo) {
        this.minimo = minimo;
    }
}
