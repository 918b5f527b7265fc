/*
 * Combines a user's submitted feedback, the response to it and an additional evaluation into one
 * record; each part is a nested object that stays null until it is filled.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.AdditionEvaluationReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import java.util.List;

public class FeedBackRecordResModel {
    public MyFeedBack myFeedBack;
    public FeedBackResponse feedBackResponse;
    public AdditionEvaluationReqModel additionEvaluation;

    /**
     * The submitted part: time, type name, remark, phone, images and an outTaskId, which is
     * private and read through its getter.
     */
    public static class MyFeedBack {
        public String operationTime;
        public String feedBackTypeName;
        public String remark;
        public String phone;
        public List<UploadFileResultReqModel> images;
        private String outTaskId;

        public String getOutTaskId() {
            return outTaskId;
        }
    }

    /**
     * The response part: an operation time, a remark and images, with no phone or type name.
     */
    public static class FeedBackResponse {
        public String operationTime;
        public String remark;
        public List<UploadFileResultReqModel> images;
    }
}
