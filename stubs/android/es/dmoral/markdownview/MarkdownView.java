// Stand-in for MarkdownView (com.github.GrenderG:MarkdownView), not served by the registry: a
// text view that shows the Markdown it is given (headings, bold, italics, lists; inline HTML
// passes through).
package es.dmoral.markdownview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Renders only headings, bullet items, bold and italics, line by line, through Html.fromHtml.
 * Markdown links, code, numbered lists and tables stay plain text, unlike the library, which
 * renders full Markdown.
 */
public class MarkdownView extends AppCompatTextView {
    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void loadFromText(String markdown) {
        setText(Html.fromHtml(toHtml(markdown == null ? "" : markdown)));
    }

    static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder();
        for (String line : markdown.split("\r?\n")) {
            String text = line.trim();
            if (text.matches("#{1,6}\\s.*")) {
                int level = text.indexOf(' ');
                html.append("<h").append(level).append('>').append(inline(text.substring(level).trim()))
                        .append("</h").append(level).append('>');
            } else if (text.matches("[-*+]\\s.*")) {
                html.append("&#8226; ").append(inline(text.substring(2).trim())).append("<br>");
            } else {
                html.append(inline(text)).append("<br>");
            }
        }
        return html.toString();
    }

    private static String inline(String text) {
        return text.replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>")
                .replaceAll("__(.+?)__", "<b>$1</b>")
                .replaceAll("\\*(.+?)\\*", "<i>$1</i>");
    }
}
