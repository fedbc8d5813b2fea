// Stand-in for the privacy-policy dialog library's dialog helper.
package c.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows a dialog that cannot be cancelled. Its scrollable text is the HTML-escaped
 * paragraphs added through a(String), followed by acceptText. In acceptText, the {terms} markers
 * become a link to termsUrl; the first {privacy} opens a link to privacyUrl and any later one
 * closes it. Accept and Cancel call listener, so listener must be set before a button is pressed.
 */
public class d {
    public int textColor;
    public int accentColor;
    public String title;
    public String acceptText;
    public e listener;
    private final Activity activity;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> paragraphs = new ArrayList<>();

    public d(Activity activity, String termsUrl, String privacyUrl) {
        this.activity = activity;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void a(String paragraph) {
        paragraphs.add(paragraph);
    }

    public void a() {
        StringBuilder html = new StringBuilder();
        for (String p : paragraphs) {
            html.append(TextUtils.htmlEncode(p)).append("\n\n");
        }
        String accept = TextUtils.htmlEncode(acceptText == null ? "" : acceptText)
                .replace("{accept}", "Accept")
                .replace("{terms}", "<a href=\"" + TextUtils.htmlEncode(termsUrl) + "\">")
                .replace("{/terms}", "</a>")
                .replaceFirst("\\{privacy\\}", "<a href=\"" + TextUtils.htmlEncode(privacyUrl) + "\">")
                .replace("{privacy}", "</a>");
        html.append(accept);

        TextView text = new TextView(activity);
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(textColor);
        text.setLinkTextColor(accentColor);
        text.setText(Html.fromHtml(html.toString().replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
        text.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(text);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAccept();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accentColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(accentColor);
    }
}
