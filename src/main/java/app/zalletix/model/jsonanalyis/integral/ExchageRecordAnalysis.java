/*
 * Reads a page of exchange records from an already-built BaseAnalysis. Its result text gives a
 * "total" count and a "pointExchageList" array, which JsonAnalysis maps into ExchageRecordBean
 * objects.
 */
package app.zalletix.model.jsonanalyis.integral;

import app.zalletix.model.javabean.integral.ExchageRecordBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchageRecordAnalysis {

    private int totalCount;
    private List<ExchageRecordBean> datas = new ArrayList<>();

    public ExchageRecordAnalysis(BaseAnalysis baseAnalysis) {
        try {
            JSONObject jsonObject = new JSONObject(baseAnalysis.getResult());
            totalCount = jsonObject.optInt("total");
            JSONArray resArray = jsonObject.getJSONArray("pointExchageList");
            JsonAnalysis<ExchageRecordBean> analysis = new JsonAnalysis<>();
            // The array is handed to listFromJson as text. A JSONException before this line leaves
            // datas as its initial empty list.
            datas = analysis.listFromJson(resArray.toString(), ExchageRecordBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<ExchageRecordBean> getDatas() {
        return datas;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
