/*
 * Reads a line layer in the same feature, attributes and geometry shape as the point layer, except
 * that the geometry holds nested coordinate lists instead of one x/y pair.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Polyline layer of the map service.
 */
public class OveryPolyLineBean {
    private List<FeaturesBean> features;

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    /**
     * One feature.
     */
    public static class FeaturesBean {
        private AttributesBean attributes;
        private GeometryBean geometry;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        /**
         * Feature attributes.
         */
        public static class AttributesBean {
            private String NAME;

            public String getNAME() {
                return NAME;
            }
        }

        /**
         * Paths of [x, y] points.
         */
        public static class GeometryBean {
            /**
             * Three levels: path, point, coordinate; for example paths.get(0).get(2).get(1) is the
             * y of the third point of the first path.
             */
            private List<List<List<Double>>> paths;

            public List<List<List<Double>>> getPaths() {
                return paths;
            }
        }
    }
}
