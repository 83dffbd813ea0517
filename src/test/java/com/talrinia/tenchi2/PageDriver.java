package com.talrinia.tenchi2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the page's part for a hidden WebView, which loads nothing under Robolectric: fetches the
 * URL the app loaded from the server stand-in, tells the app's client the page finished, and runs
 * the scripts it then injects, each of which hands the page's elements to the "runjs" bridge.
 */
public final class PageDriver {
    /**
     * CALL finds the bridge method name, TAG the element whose text the script passes, SEPARATOR
     * the text the script puts between results.
     */
    private static final Pattern CALL = Pattern.compile("window\\.runjs\\.(\\w+)\\(");
    private static final Pattern TAG = Pattern.compile("getElementsByTagName\\('(\\w+)'\\)\\[0\\]\\.innerHTML");
    private static final Pattern SEPARATOR = Pattern.compile("res \\+= '([^']*)'");

    private PageDriver() {
    }

    /** Fetches the URL as a browser does: spaces, non-ASCII and |[] characters are percent-encoded. */
    public static String fetch(String url) throws Exception {
        StringBuilder encoded = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Each UTF-8 byte becomes a char 0..255, so every byte of a non-ASCII character is
            // above 126 and encoded alone: "é" (C3 A9) becomes "%C3%A9".
            char c = (char) (b & 0xff);
            // Other ASCII, "%" included, passes as is, so an already encoded URL is not encoded
            // twice.
            encoded.append(c > 126 || " |[]\"".indexOf(c) >= 0 ? String.format("%%%02X", b & 0xff) : String.valueOf(c));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(encoded.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Loads the view's last URL as its page; returns the page, or null when the server failed it (the error, then the finish). */
    public static String load(WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        String html;
        try {
            html = fetch(url);
        } catch (java.io.IOException e) {
            // Any IOException is reported as ERROR_FILE_NOT_FOUND, whatever its cause.
            client.onReceivedError(view, WebViewClient.ERROR_FILE_NOT_FOUND, e.toString(), url);
            client.onPageFinished(view, url); // a WebView finishes the failed page too
            return null;
        }
        client.onPageFinished(view, url);
        String done = url;
        // Each javascript: URL the app loads is run once; the loop ends when no new script follows
        // or the same one is loaded again.
        String script = shadowOf(view).getLastLoadedUrl();
        while (script != null && script.startsWith("javascript:") && !script.equals(done)) {
            done = script;
            run(view, script, html);
            // Runs what the bridge call posts, since that can load the next script.
            shadowOf(Looper.getMainLooper()).idle();
            script = shadowOf(view).getLastLoadedUrl();
        }
        return html;
    }

    /** The text of the page's first element with this tag, or null. */
    public static String element(String html, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(html);
        return m.find() ? m.group(1) : null;
    }

    private static void run(WebView view, String script, String html) throws Exception {
        Matcher call = CALL.matcher(script);
        if (!call.find()) {
            return;
        }
        String argument;
        if (script.contains("getDataDetail()")) {
            Matcher sep = SEPARATOR.matcher(script);
            // Scripts with getDataDetail() are expected to hold a res += '...' separator; group(1)
            // is read only from the second result on.
            sep.find();
            StringBuilder joined = new StringBuilder();
            // Results are read as result0, result1, … and stop at the first missing index, so a
            // gap ends the list.
            for (int i = 0; element(html, "result" + i) != null; i++) {
                joined.append(i == 0 ? "" : sep.group(1)).append(element(html, "result" + i));
            }
            // An empty list is passed as "0".
            argument = joined.length() == 0 ? "0" : joined.toString();
        } else {
            Matcher tag = TAG.matcher(script);
            argument = tag.find() ? element(html, tag.group(1)) : null;
            if (argument == null) {
                return; // the page's script fails on a missing element and calls nothing
            }
        }
        Object bridge = shadowOf(view).getJavascriptInterface("runjs");
        // Looked up by name with one String parameter among declared methods only, so a method
        // inherited from a superclass is not found.
        Method method = bridge.getClass().getDeclaredMethod(call.group(1), String.class);
        method.setAccessible(true);
        method.invoke(bridge, argument);
    }
}
