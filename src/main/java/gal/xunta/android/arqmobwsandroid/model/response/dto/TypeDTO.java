/*
 * Gson target for PlaceDTO's "tipo" object. Each field is read from the JSON key of the same name,
 * including the camelCase iconoRedondo and iconoCuadrado. TypeMapper copies every field into a
 * domain Type, and a missing key leaves a null that is copied as it is.
 */
package gal.xunta.android.arqmobwsandroid.model.response.dto;

/**
 * The type of a place, with its icon URLs.
 */
public class TypeDTO {

    private Long id;

    private String titulo;

    private String icono;

    private String iconoRedondo;

    private String iconoCuadrado;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public String getIconoRedondo() {
        return iconoRedondo;
    }

    public void setIconoRedondo(String iconoRedondo) {
        this.iconoRedondo = iconoRedondo;
    }

    public String getIconoCuadrado() {
        return iconoCuadrado;
    }

    public void setIconoCuadrado(String iconoCuadrado) {
        this.iconoCuadrado = iconoCuadrado;
    }
}
