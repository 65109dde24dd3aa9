// Stand-in for the maker's UI library view gal.xunta.arqmob.views.AmErrorView.
package gal.xunta.arqmob.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An error panel: an icon for its type, a title, a description and an action button, each shown
 * only when it has content.
 */
public class AmErrorView extends LinearLayout {

    /** The kinds of error, each with the colour of its placeholder icon. */
    public enum ErrorType {
        UNKNOWN(0xff9e9e9e),
        NETWORK(0xffef6c00),
        NOT_RESULTS(0xff1e88e5);

        private final int color;

        ErrorType(int color) {
            this.color = color;
        }
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView description;
    private final Button action;
    private ErrorType errorType;

    public AmErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        description = new TextView(context);
        description.setGravity(Gravity.CENTER);
        action = new Button(context);
        addView(icon);
        addView(title);
        addView(description);
        addView(action);
        setErrorType(ErrorType.UNKNOWN);
        setTitle(null);
        setDescription(null);
        setActionText(null);
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(errorType.color);
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        placeholder.setSize(size, size);
        icon.setImageDrawable(placeholder);
    }

    public void setTitle(String text) {
        show(title, text);
    }

    public void setDescription(String text) {
        show(description, text);
    }

    /** The action button shows this text, or is hidden when there is none. */
    public void setActionText(String text) {
        show(action, text);
    }

    public void setOnActionClickListener(OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
