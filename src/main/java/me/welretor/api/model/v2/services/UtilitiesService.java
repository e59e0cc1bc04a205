/*
 * Sends a few service calls under the utility path. The first three methods follow one pattern:
 * build an ApiRequest with ApiRequestBuilder, point it at a URL from createApiV2Url, attach a
 * boolean parser and execute it at once. syncMetric sets no callback, so its outcome never reaches
 * the caller. getOhShitFile skips the builder and adds a plain Volley JsonObjectRequest to the
 * application's queue, handing any JSON response to OSFManager.
 */
package me.welretor.api.model.v2.services;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import me.welretor.WelreTorApplication;
import me.welretor.StateManager;
import me.welretor.analytics.Metric;
import me.welretor.api.impl.base.ApiRequest;
import me.welretor.api.impl.base.ApiRequestBuilder;
import me.welretor.api.impl.base.BaseService;
import me.welretor.api.network.NetworkRequestCallBack;
import me.welretor.api.osf.OSFManager;
import me.welretor.util.DDLog;

import org.json.JSONObject;

public class UtilitiesService extends BaseService {

    private static final String DECLARE_INTEREST_URL = "utility/declareinterest";

    private static final String METRICS_URL = "utility/metrics";
    private static final String SIMULATE_ERROR_URL = "utility/simulateerror";

    private static final String TAG_METRICS = "metrics";

    private static final String UTILITIES_BASE_URL = "utility/";

    public void declareInterest(NetworkRequestCallBack<Boolean> v2RequestCallBack) {
        String url = createApiV2Url(DECLARE_INTEREST_URL);

        // The POST carries an empty JSON object as its body rather than no body; the parsed
        // boolean goes to v2RequestCallBack.
        final ApiRequest<Boolean> apiActionRequest = new ApiRequestBuilder<Boolean>()
                .setUrl(url)
                .setBody("{}")
                .setMethod(Request.Method.POST)
                .setNetworkRequestCallBack(v2RequestCallBack)
                .setParser(createBooleanParser())
                .build();

        apiActionRequest.execute();
    }

    public void syncMetric(List<Metric> metrics) {
        // Each metric is logged on its own before sending, so the list is serialized once per
        // metric for the log and once more for the body.
        logMetrics(metrics);
        String url = createApiV2Url(METRICS_URL);

        // The list is wrapped in a Metrics object, so the body is a JSON object holding the list
        // in a single field rather than a bare array.
        Metrics metricListObj = new Metrics();
        metricListObj.setMetrics(metrics);
        String data = getV2JsonSerializer().toJson(metricListObj);
        final ApiRequest<Boolean> apiActionRequest = new ApiRequestBuilder<Boolean>()
                .setUrl(url)
                .setBody(data)
                .setMethod(Request.Method.POST)
                .setParser(createBooleanParser())
                .build();
        apiActionRequest.execute();
    }

    public void simulateError(int statusCode, NetworkRequestCallBack<Boolean> callBack) {

        // The status code becomes a path segment, so 503 gives "utility/simulateerror/503"; the
        // request is a GET with no body.
        String url = createApiV2Url(SIMULATE_ERROR_URL +  "/" + statusCode);
        final ApiRequest<Boolean> apiActionRequest = new ApiRequestBuilder<Boolean>()
                .setUrl(url)
                .setMethod(Request.Method.GET)
                .setNetworkRequestCallBack(callBack)
                .setParser(createBooleanParser())
                .build();
        apiActionRequest.execute();
    }


    public void getOhShitFile() {
        // The application's shared Volley queue carries the request.
        RequestQueue queue = WelreTorApplication.getInstance().getRequestQueue();
        // Volley treats a null request body in JsonObjectRequest as a GET; the URL comes from
        // StateManager instead of createApiV2Url.
        JsonObjectRequest req = new JsonObjectRequest(StateManager.getOSFUrl(WelreTorApplication.getInstance()), null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Building the OSFManager is the only action taken; the instance is not stored
                // here.
                new OSFManager(response); //do everything from within the OSFManager....

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // fail silently
            }
        });
        // The request runs asynchronously, so this method returns before any response or error
        // arrives.
        queue.add(req);
    }

    private void logMetrics(List<Metric> metricList) {
        for (Metric metric : metricList) {
            DDLog.v(TAG_METRICS, getV2JsonSerializer().toJson(metric));
        }

    }

    /**
     * Serialization wrapper whose one field sets the shape of the metrics request body.
     */
    static class Metrics {
        private List<Metric> metrics;

        public List<Metric> getMetrics() {
            return metrics;
        }

        public void setMetrics(List<Metric> metrics) {
            this.metrics = metrics;
        }
    }
}
