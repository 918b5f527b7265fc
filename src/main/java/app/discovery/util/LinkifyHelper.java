package app.discovery.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Pattern;

public class LinkifyHelper {

    /**
     * Receives the full URL text of a clicked link whose scheme is http, https or bestapp.
     */
    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    public static void linkify(Spannable spannable, LinkClickListener linkClickListener) {
        // Parse and create all the spans
        Linkify.addLinks(spannable, Linkify.ALL);
        Linkify.addLinks(spannable, Pattern.compile("bestapp://\\S*"), "bestapp://");

        // replace every URLSpan with a LinkSpan that passes clicks to the listener
        int end = spannable.length();
        // The spans are fetched once up front, so removing and adding spans in the loop does not
        // change what is iterated; end is then reused for each span's own end.
        URLSpan[] spans = spannable.getSpans(0, end, URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            end = spannable.getSpanEnd(span);

            spannable.removeSpan(span);
            spannable.setSpan(new LinkSpan(span.getURL(), linkClickListener), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void linkifyView(TextView textView, LinkClickListener linkClickListener) {
        CharSequence text = textView.getText();
        // Text already held as a Spannable is changed in place, so the view needs no setText;
        // plain text is copied and set back so the new spans reach the view.
        if (text instanceof Spannable) {
            linkify((Spannable) text, linkClickListener);
        } else {
            Spannable spannable = SpannableString.valueOf(text);
            linkify(spannable, linkClickListener);
            textView.setText(spannable);
        }
    }

    private static class LinkSpan extends ClickableSpan {
        private String url;
        private LinkClickListener listener;

        LinkSpan(String url, LinkClickListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            String[] schemes = {"http://", "https://", "bestapp://"};
            boolean result = false;
            for (int i = 0; i < schemes.length; i++) {
                result = url.regionMatches(true, 0, schemes[i], 0, schemes[i].length());
                if (result) {
                    break;
                }
            }

            // A null listener or an unmatched scheme, for example "tel:123", falls through to the
            // system intent.
            if (listener != null && result) {
                listener.onLinkClick(url);
            } else {
                Uri uri = Uri.parse(url);
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("URLSpan", "Actvity was not found for intent, " + intent.toString());
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the paint's link color with an underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }
}
