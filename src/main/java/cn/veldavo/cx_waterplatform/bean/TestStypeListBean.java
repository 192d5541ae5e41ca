/*
 * Holds a list of TestStypeBean items. The getter returns the stored list itself, and it is null
 * until set.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class TestStypeListBean extends BaseBean {
    private List<TestStypeBean> testStypeBeans;

    public List<TestStypeBean> getTestStypeBeans() {
        return testStypeBeans;
    }

    public void setTestStypeBeans(List<TestStypeBean> testStypeBeans) {
        this.testStypeBeans = testStypeBeans;
    }
}
