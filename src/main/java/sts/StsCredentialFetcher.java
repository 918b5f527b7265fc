/*
 * Fetches temporary credentials by posting a signed form to a configured URL from a newly started
 * background thread, then reports to a StsCallback. The four constructor values stay fixed for the
 * fetcher's life and are sent as form fields along with a signature key. A response whose code is
 * 200 has its data string parsed a second time as StsCredentials; any other code, or any exception
 * along the way, goes to onFail. Both callbacks run on that worker thread, not on the caller's
 * thread.
 */
package sts;

import com.ixvoro.android.bslog.core.model.StsCredentials;
import com.ixvoro.android.bslog.core.model.StsResponse;

import app.util.JsonUtils;
import app.log.Md5Util;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StsCredentialFetcher implements StsCredentialProvider {

    private String url;
    private String project;
    private String uid;
    private String data;

    public StsCredentialFetcher(String url, String project, String uid, String data) {
        this.url = url;
        this.project = project;
        this.uid = uid;
        this.data = data;
    }

    /**
     * The key is the MD5 of project and uid concatenated with the MD5 of data, so changing any one
     * of the three fields changes the key.
     */
    private String sign(String project, String uid, String data) {
        return Md5Util.md5(project + uid + Md5Util.md5(data));
    }

    @Override
    public void requestCredentials(final StsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    String sign = sign(project, uid, data);
                    RequestBody formBody = new FormBody.Builder()
                            .add("project", project)
                            .add("uid", uid)
                            .add("data", data)
                            .add("key", sign)
                            .build();
                    Request request = new Request.Builder().url(url).post(formBody).build();
                    final Response response = client.newCall(request).execute();
                    String jsonStr = response.body().string();
                    StsResponse resp = JsonUtils.fromJson(jsonStr, StsResponse.class);
                    if (resp.code == 200) {
                        StsCredentials credentials = JsonUtils.fromJson(resp.data, StsCredentials.class);
                        callback.onCredentials(credentials);
                    } else {
                        callback.onFail("can't get credentials from response:" + jsonStr);
                    }
                } catch (Exception e) {
                    callback.onFail(e.getMessage());
                }
            }
        }).start();
    }
}
