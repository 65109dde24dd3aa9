/*
 * Immutable event value carrying one final, possibly null, Integer id.
 */
package gal.xunta.arcamino.common.busevents;

public class UpdateLanguageEvent {

    public final Integer idText;

    public UpdateLanguageEvent(Integer idText) {
        this.idText = idText;
    }
}
