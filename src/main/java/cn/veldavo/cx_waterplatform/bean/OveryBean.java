/*
 * Reads a point layer as features, each pairing an attributes object that holds NAME with a
 * geometry that holds one x/y coordinate; a caller reads the features, then each feature's
 * attributes and geometry, to place named points.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Point layer of the map service (features with x/y).
 */
public class OveryBean {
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
         * Point position.
         */
        public static class GeometryBean {
            /**
             * These are primitive doubles, so a missing coordinate reads as 0.0 rather than null,
             * and a point at 0,0 cannot be told apart from one with no value.
             */
            private double x;
            private double y;

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }
        }
    }
}
