package com.solrivan.video.recap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivan.video.recap.model.ProductResponse;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Android system's part for DaisyLink under Robolectric, for Start and the tests: starts
 * it with a links list, reads its rows, taps them and waits for what each tap ends in. The tests
 * serve their pages with serve().
 */
final class Screen {
    private Screen() {
    }

    /** Starts DaisyLink, resumed, with the links (a JSON array of ProductResponse) as "serial". */
    static ActivityController<DaisyLink> start(String links) throws JSONException {
        JSONArray array = new JSONArray(links);
        ArrayList<ProductResponse> serial = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            serial.add(new ProductResponse(array.getJSONObject(i)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaisyLink.class)
                .putParcelableArrayListExtra("serial", serial);
        return Robolectric.buildActivity(DaisyLink.class, intent).setup();
    }

    /** Each row as shown: "header <name>" or "row <name>". */
    static List<String> rows(DaisyLink activity) {
        ListView list = activity.listView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            boolean header = list.getAdapter().getItemViewType(i) == CustomAdapter.TYPE_SEPARATOR;
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            rows.add((header ? "header " : "row ") + row.getText());
        }
        return rows;
    }

    static String tap(DaisyLink activity, int position) {
        ListView list = activity.listView;
        return outcome(activity, () -> list.performItemClick(
                list.getAdapter().getView(position, null, list), position, position));
    }

    /**
     * Runs the action, then the main looper until a started activity or a toast shows, about 20 s
     * pass, or the action showed no dialog and so has nothing under way.
     */
    static String outcome(DaisyLink activity, Runnable action) {
        int toasts = ShadowToast.shownToastCount();
        Dialog dialogBefore = ShadowDialog.getLatestDialog();
        action.run();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String outcome = null;
            if (started != null)
                outcome = "started " + started.getComponent().getClassName().replaceAll(".*\\.", "") + " url="
                        + started.getStringExtra("url") + " title=" + started.getStringExtra("title");
            else if (ShadowToast.shownToastCount() > toasts)
                outcome = "toast " + ShadowToast.getTextOfLatestToast();
            else if (dialog == dialogBefore)
                return "nothing happened";
            if (outcome != null)
                return dialog != null && dialog.isShowing() ? outcome + " (dialog still showing)" : outcome;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return "nothing happened within 20 s";
    }

    /**
     * Serves each path's body on 127.0.0.1 at a free port, "{base}" in it replaced by the server's
     * address; any other path answers 404.
     */
    static HttpServer serve(String... pathsAndBodies) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            byte[] body = pathsAndBodies[i + 1].replace("{base}", base(server)).getBytes(StandardCharsets.UTF_8);
            server.createContext(pathsAndBodies[i], exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        return server;
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
