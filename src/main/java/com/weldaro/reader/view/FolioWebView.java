package com.weldaro.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.weldaro.reader.R;
import com.weldaro.reader.bean.Config;

import java.io.IOException;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;

/**
 * Shows one chapter of an epub. Every file of the book is served from the Book itself under
 * BASE_URL, so the chapter's styles and images load without unpacking the epub. A small script
 * reports text selections (as character offsets in the chapter's text) and paints highlights.
 */
public class FolioWebView extends WebView {

    /**
     * Address under which the book's files are served. The host is the one Android sets aside for
     * app-local content, so no request under it leaves the device.
     */
    public static final String BASE_URL = "https://appassets.androidplatform.net/epub/";

    public interface Listener {
        /**
         * A single tap on the page.
         */
        void onTap();

        /**
         * The selection changed; an empty text with offsets -1 means nothing is selected.
         */
        void onTextSelected(FolioWebView webView, String text, int start, int end);

        /**
         * A link to another file of the book was followed; href is relative to the book's root.
         */
        void onBookLink(String href);

        /**
         * The chapter has loaded and the script is in place.
         */
        void onChapterLoaded(FolioWebView webView);
    }

    private static final String SCRIPT = "(function(){"
            + "if(window.readerReady)return;window.readerReady=true;"
            + "var st=document.createElement('style');"
            + "st.textContent='.highlight-yellow{background:#FFF176}';"
            + "(document.head||document.body).appendChild(st);"
            + "function nodes(){var w=document.createTreeWalker(document.body,NodeFilter.SHOW_TEXT,null,false),a=[],n;"
            + "while((n=w.nextNode()))a.push(n);return a;}"
            + "function offset(c,o){var r=document.createRange();r.setStart(document.body,0);r.setEnd(c,o);"
            + "return r.toString().length;}"
            + "document.addEventListener('selectionchange',function(){var s=window.getSelection();"
            + "if(!s||s.rangeCount===0||s.isCollapsed){ReaderBridge.onSelection('',-1,-1);return;}"
            + "var r=s.getRangeAt(0);"
            + "ReaderBridge.onSelection(s.toString(),offset(r.startContainer,r.startOffset),offset(r.endContainer,r.endOffset));});"
            + "window.readerHighlight=function(start,end,cls){var a=nodes(),t=0;"
            + "for(var i=0;i<a.length;i++){var n=a[i],l=n.length,s=Math.max(start-t,0),e=Math.min(end-t,l);"
            + "if(s<e){var m=n;if(s>0)m=m.splitText(s);if(e-s<m.length)m.splitText(e-s);"
            + "var sp=document.createElement('span');sp.className=cls;m.parentNode.insertBefore(sp,m);sp.appendChild(m);}"
            + "t+=l;}};"
            + "window.readerTheme=function(fg){document.body.style.color=fg;document.body.style.background='transparent';};"
            + "})();";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GestureDetector gestureDetector;
    private Book book;
    private Listener listener;
    private String href;

    public FolioWebView(Context context) {
        super(context);
    }

    public FolioWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Readies the view for the given book: script, selection bridge, the book's files and taps.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(Book book, Listener listener) {
        this.book = book;
        this.listener = listener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        addJavascriptInterface(new Bridge(), "ReaderBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = serve(request.getUrl());
                return response != null ? response : super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Links inside the book turn to that chapter; other links are not followed.
                if (url.startsWith(BASE_URL) && FolioWebView.this.listener != null) {
                    FolioWebView.this.listener.onBookLink(pathOf(request.getUrl()));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(SCRIPT, null);
                if (FolioWebView.this.listener != null) {
                    FolioWebView.this.listener.onChapterLoaded(FolioWebView.this);
                }
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (FolioWebView.this.listener != null) {
                    FolioWebView.this.listener.onTap();
                }
                return false;
            }
        });
    }

    /**
     * Loads the chapter whose href (relative to the book's root) is given.
     */
    public void loadChapter(String href) {
        this.href = href;
        loadUrl(BASE_URL + href);
    }

    public String getHref() {
        return href;
    }

    /**
     * Font size steps 0 to 4 give 80% to 120% text; the theme sets the page and text colors.
     */
    public void applyConfig(Config config) {
        if (config == null) {
            return;
        }
        getSettings().setTextZoom(80 + config.getFontSize() * 10);
        int background;
        int text;
        switch (config.getTheme()) {
            case 1:
                background = R.color.reader_eye_native;
                text = R.color.reader_444;
                break;
            case 2:
                background = R.color.reader_111;
                text = R.color.reader_999;
                break;
            default:
                background = R.color.white;
                text = R.color.reader_444;
                break;
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), background));
        String color = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), text));
        evaluateJavascript("window.readerTheme&&window.readerTheme('" + color + "')", null);
    }

    /**
     * Paints the text between the two offsets with the highlight class, e.g. "highlight-yellow".
     */
    public void highlight(int start, int end, String type) {
        evaluateJavascript("window.readerHighlight&&window.readerHighlight(" + start + "," + end + ",'" + type + "')", null);
    }

    public void clearSelection() {
        evaluateJavascript("window.getSelection().removeAllRanges()", null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * The book's file for an address under BASE_URL, or null for any other address or a file the
     * book does not have. Chapters are served as HTML so that loose XHTML still shows.
     */
    private WebResourceResponse serve(Uri uri) {
        if (book == null || !uri.toString().startsWith(BASE_URL)) {
            return null;
        }
        Resource resource = book.getResources().getByHref(pathOf(uri));
        if (resource == null) {
            return null;
        }
        try {
            String mime = resource.getMediaType() == null ? "application/octet-stream" : resource.getMediaType().getName();
            if (mime.contains("html")) {
                mime = "text/html";
            }
            String encoding = resource.getInputEncoding() == null ? "UTF-8" : resource.getInputEncoding();
            return new WebResourceResponse(mime, encoding, resource.getInputStream());
        } catch (IOException e) {
            return null;
        }
    }

    private static String pathOf(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        String basePath = Uri.parse(BASE_URL).getPath();
        return path.startsWith(basePath) ? path.substring(basePath.length()) : path;
    }

    /**
     * Called by the page's script on a worker thread; the listener is reached on the main thread.
     */
    private class Bridge {
        @JavascriptInterface
        public void onSelection(final String text, final int start, final int end) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onTextSelected(FolioWebView.this, text, start, end);
                }
            });
        }
    }
}
