package gal.xunta.android.arqmobwsandroid.model.response.dto;

/**
 * Highest and lowest value of an elevation figure of a route, as text.
 */
public class UnevennessDTO {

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
