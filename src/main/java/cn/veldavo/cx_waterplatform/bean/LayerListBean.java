package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;
import java.util.List;

/**
 * A group of map layers for the layer window.
 */
public class LayerListBean extends BaseBean {
    private List<LayerBean> layers;

    public List<LayerBean> getLayers() {
        return layers;
    }

    public void setLayers(List<LayerBean> layers) {
        this.layers = layers;
    }
}
