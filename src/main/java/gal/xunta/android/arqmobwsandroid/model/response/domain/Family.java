/*
 * FamilyMapper fills both fields from a FamilyDTO. The boxed Long id and the title can each be
 * null.
 */
package gal.xunta.android.arqmobwsandroid.model.response.domain;

/**
 * The category of a place.
 */
public class Family {

    private Long id;

    private String titulo;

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
}
