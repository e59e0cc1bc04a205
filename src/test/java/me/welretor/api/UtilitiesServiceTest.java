/*
 * Calls UtilitiesService and ServerApi against the test server and records what each callback is
 * told. It then inspects what the server received, the toasts shown and any progress dialog. The
 * cases cover declaring interest and syncing a metric list. They also cover the metadata of a
 * metric raised by the exhibitor details screen, and a simulated HTTP error. The message file is
 * toasted only when it holds a usable message. Information requests are checked for success and
 * for both a 404 and an unreachable server.
 */
package me.welretor.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import me.welretor.R;
import me.welretor.StateManager;
import me.welretor.TestSupport;
import me.welretor.analytics.Metric;
import me.welretor.api.impl.base.ApiResponse;
import me.welretor.api.model.v2.services.UtilitiesService;
import me.welretor.api.network.NetworkRequestCallBack;
import me.welretor.api.network.NetworkRequestProgressDialogCallback;
import me.welretor.api.services.ResponseException;
import me.welretor.model.Lead;
import me.welretor.ui.exhibitor.details.ExhibitorDetailsFragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesServiceTest extends TestSupport {

    /** Records what a request's callback is told. */
    private static class Recorder<T> implements NetworkRequestCallBack<T> {
        /**
         * Stays null until onResult runs, so the tests poll on it to learn that the callback
         * fired.
         */
        ApiResponse<T> result;
        ResponseException error;

        @Override
        public void onResult(ApiResponse<T> response) {
            result = response;
        }

        @Override
        public void onError(ResponseException responseException) {
            error = responseException;
        }
    }

    @Test
    public void declareInterestIsRecordedAndAnswersTrue() throws Exception {
        // The server must count exactly one declared interest for the single call.
        Recorder<Boolean> callBack = new Recorder<>();
        new UtilitiesService().declareInterest(callBack);
        waitFor(() -> callBack.result != null);
        assertTrue(callBack.result.getData());
        assertEquals(1, server.getDeclaredInterestCount());
    }

    @Test
    public void syncMetricSendsTheListInOneRequest() throws Exception {
        // The server must record the metrics in list order: the identifier of the first and the
        // type of the second are checked.
        new UtilitiesService().syncMetric(Arrays.asList(
                Metric.Builder.create().setMetricType(3).setIdentifier("a").build(),
                Metric.Builder.create().setMetricType(6).setIdentifier("b").build()));
        waitFor(() -> server.getMetrics().size() == 2);
        assertEquals("a", server.getMetrics().get(0).get("identifier").getAsString());
        assertEquals(6, server.getMetrics().get(1).get("metricType").getAsInt());
    }

    @Test
    public void trackedMetricKeepsNullMetadata() throws Exception {
        // Item 42 has only a name and a description. The metric checked below must keep a
        // profilelogodisplay key holding JSON null rather than drop the key.
        seed("INSERT INTO items (id, name, description) VALUES ('42', 'Acme', '<p>Robots</p>')");
        Robolectric.buildActivity(ExhibitorDetailsFragmentActivity.class,
                new Intent().putExtra("ARGS", "42")).setup();
        waitFor(() -> find("exhibitoraboutcard") != null);
        JsonObject metric = find("exhibitoraboutcard");
        assertEquals(10, metric.get("metricType").getAsInt());
        JsonObject metadata = metric.getAsJsonObject("metadata");
        assertTrue(metadata.has("profilelogodisplay"));
        assertTrue(metadata.get("profilelogodisplay").isJsonNull());
        assertEquals("notdisplayed", metadata.get("mapdisplay").getAsString());
    }

    /**
     * Returns the first recorded metric with a matching identifier, or null while none has
     * arrived.
     */
    private JsonObject find(String identifier) {
        for (JsonObject metric : server.getMetrics()) {
            if (identifier.equals(metric.get("identifier").getAsString())) {
                return metric;
            }
        }
        return null;
    }

    @Test
    public void simulatedErrorReachesOnError() throws Exception {
        Recorder<Boolean> callBack = new Recorder<>();
        new UtilitiesService().simulateError(503, callBack);
        waitFor(() -> callBack.error != null);
        // The simulated 503 must come back as the error's status code.
        assertEquals(503, callBack.error.getStatusCode());
        // The result is checked only after settle(), so an onResult that arrives after onError
        // still fails the test.
        settle();
        assertNull(callBack.result);
    }

    @Test
    public void osfMessageIsToasted() throws Exception {
        // A JSON object with a non-blank message string yields exactly one toast showing that
        // text.
        server.setOsfFile("{\"message\":\"Hall B closes early\"}");
        new UtilitiesService().getOhShitFile();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Hall B closes early", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unusableOsfFileShowsNothing() throws Exception {
        // Four unusable inputs: no file, text that is not JSON, JSON without a message, and a
        // message of only spaces. None of them may show a toast.
        for (String file : new String[]{null, "not json", "{\"title\":\"x\"}", "{\"message\":\"  \"}"}) {
            server.setOsfFile(file);
            new UtilitiesService().getOhShitFile();
            settle();
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Remembers the outcome of an information request made with a progress dialog. */
    private static class LeadsCallback extends NetworkRequestProgressDialogCallback<List<Lead>> {
        List<Lead> leads;
        ResponseException error;

        LeadsCallback(Activity activity) {
            // The second string is the toast text expected after a successful request.
            super(activity, R.string.sending_information_request_, R.string.request_sent);
        }

        @Override
        public void onResult(ApiResponse<List<Lead>> response) {
            leads = response.getData();
        }

        @Override
        public void onError(ResponseException responseException) {
            error = responseException;
        }
    }

    /**
     * The callback is built on a freshly resumed Activity. The progress dialog must already be
     * showing when sendInformationRequest returns, before any answer arrives.
     */
    private LeadsCallback requestInformation() {
        LeadsCallback callBack = new LeadsCallback(Robolectric.buildActivity(Activity.class).setup().get());
        ServerApi.sendInformationRequest("42", callBack);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return callBack;
    }

    @Test
    public void informationRequestShowsProgressThenSuccess() throws Exception {
        LeadsCallback callBack = requestInformation();
        // The dialog is captured now because a later dialog would replace what getLatestDialog
        // returns.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> callBack.leads != null);
        assertFalse(progress.isShowing());
        assertEquals(app.getString(R.string.request_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(1, callBack.leads.size());
        // On success the dialog is dismissed, the request_sent toast is shown, and the server
        // holds exactly one lead for item 42.
        assertEquals(1, server.getLeadCount("42"));
    }

    @Test
    public void failedInformationRequestDismissesProgressWithoutSuccess() throws Exception {
        // A base URL under a path the server does not serve makes the request fail with 404.
        StateManager.setApiBaseUrl(app, server.getBaseUrl() + "missing/");
        LeadsCallback notFound = requestInformation();
        waitFor(() -> notFound.error != null);
        assertEquals(404, notFound.error.getStatusCode());

        // With the server stopped there is no HTTP response, and the error is expected to carry
        // status code 0.
        server.stop();
        LeadsCallback down = requestInformation();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> down.error != null);
        assertEquals(0, down.error.getStatusCode());
        assertFalse(progress.isShowing());
        assertNull(notFound.leads);
        assertNull(down.leads);
        // Neither failure may show the success toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
