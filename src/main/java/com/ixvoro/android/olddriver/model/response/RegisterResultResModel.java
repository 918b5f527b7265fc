package com.ixvoro.android.olddriver.model.response;

public class RegisterResultResModel {
    public boolean isAuthorize;//是否可以认证（true，可以；false，不可以）
    public boolean isAdmin;//是否管理员（true，是；false，否）
    public boolean isOrg;//是否机构（true，是；false，否）
    /**
     * An unset orgCaState is 0, the same as the first listed state.
     */
    public int orgCaState;//（0,未开户 ），（1,已注册 ），（2,已冻结）
    public String orgName;//组织名称
    public String expireDate;//证件失效日期
    public String caCoSid;//企业id
}
