/*
 * Wraps each JSON response in a U1cityAnalysis and routes it. On a successful result the before
 * hook, onGetAnalysisResponse and the after hook run in that order; otherwise onDataErrorResponse
 * runs. onRequestEnd follows either path.
 */
package com.sylarix.businessframe.framework.model.request.volley;

import com.sylarix.businessframe.framework.model.analysis.U1cityAnalysis;

import org.json.JSONObject;

public abstract class VolleyCallback<M> extends CommonVolleyCallBack<M> {

    public abstract void beforeAnalysisResultSuccess(U1cityAnalysis<M> analysis);

    public abstract void afterAnalysisResultSuccess(U1cityAnalysis<M> analysis);

    @Override
    public void onResponse(JSONObject response) {
        U1cityAnalysis<M> analysis = new U1cityAnalysis<M>(response);
        if (analysis.isResultSuccess()) {
            try {
                beforeAnalysisResultSuccess(analysis);
                onGetAnalysisResponse(analysis);
                afterAnalysisResultSuccess(analysis);
            } catch (Exception e) {
                e.printStackTrace();
                onDataErrorResponse(e, analysis);
            }
        } else {
            onDataErrorResponse(null, analysis);
        }

        this.onRequestEnd();
    }
}
