package gal.xunta.android.arqmobwsandroid.model.response.dto;

/**
 * The category of a place, read from the place's "categoria" key.
 */
public class FamilyDTO {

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
