package gal.xunta.arcamino.domain.models;

/**
 * A language the app offers: its lowercase code and its name in that language.
 */
public class Language {

    private String code;
    private String name;

    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
