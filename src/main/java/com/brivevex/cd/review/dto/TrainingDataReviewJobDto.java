/*
 * Holds the data shapes for the training-data review job: rows for task ids, pending inspectors,
 * counts and map-sheet year pairs, plus GeoJSON output types. CompleteLabelData parses a geometry
 * JSON string into a tree and drops its "crs" member. GeoJsonFeature.from copies a label's type,
 * geometry and properties into a feature. FeatureCollection wraps a list of those features, and
 * Jackson writes "type" before "features".
 */
package com.brivevex.cd.review.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

public class TrainingDataReviewJobDto {

    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class Tasks {

        private UUID assignmentUid;
        private Long inferenceUid;
        private Long analUid;
    }

    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class InspectorPendingDto {

        String inspectorUid;
        Long pendingCount;
    }

    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class AnalCntInfo {

        Long analUid;
        String resultUid;
        Long allCnt;
        Long completeCnt;
        Long fileCnt;
    }

    @NoArgsConstructor
    @AllArgsConstructor
    @Getter
    @Setter
    public static class AnalMapSheetList {

        private Integer compareYyyy;
        private Integer targetYyyy;
        private String mapSheetNum;
    }

    @JsonPropertyOrder({"type", "features"})
    @Getter
    @Setter
    public static class FeatureCollection {

        // The field is final and initialised, so every collection serialises its type as
        // "FeatureCollection", and the class-level @Setter creates no setter for it.
        private final String type = "FeatureCollection";
        // The constructor stores whatever list it is given, null included, without copying it.
        private List<CompleteLabelData.GeoJsonFeature> features;

        public FeatureCollection(List<CompleteLabelData.GeoJsonFeature> features) {
            this.features = features;
        }
    }

    @Getter
    @Setter
    @JsonPropertyOrder({"type", "geometry", "properties"})
    public static class CompleteLabelData {

        // geoUid is serialised with the label, but GeoJsonFeature.from does not carry it into the
        // feature.
        private Long geoUid;
        private String type;

        // Ignored by Jackson, so only the parsed geometry is written and the raw string is not.
        @JsonIgnore
        private String geomStr;

        private JsonNode geometry;
        private Properties properties;

        // A null geomStr leaves geometry null, and a non-JSON string makes readTree throw
        // JsonProcessingException out of the constructor. For example,
        // {"type":"Point","coordinates":[1,2],"crs":{...}} is stored as
        // {"type":"Point","coordinates":[1,2]}.
        public CompleteLabelData(
            Long geoUid, String type, String geomStr, Properties properties)
            throws JsonProcessingException {
            this.geoUid = geoUid;
            this.type = type;
            this.geomStr = geomStr;
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonNode = null;
            if (geomStr != null) {
                jsonNode = mapper.readTree(this.geomStr);
            }
            // geometry refers to the same node that the removal below edits, so the stored
            // geometry also loses "crs".
            this.geometry = jsonNode;
            // GeoJSON output carries no "crs" member
            if (jsonNode != null && jsonNode.isObject()) {
                ((ObjectNode) jsonNode).remove("crs");
            }
            this.properties = properties;
        }

        @Getter
        @Setter
        @AllArgsConstructor
        @NoArgsConstructor
        public static class Properties {

            private String modelId;
            private String before;
            private String after;
        }

        @Getter
        @AllArgsConstructor
        public static class GeoJsonFeature {

            private String type;
            private JsonNode geometry;
            private Properties properties;

            /**
             * The feature gets the same geometry node and Properties object as the label, not
             * copies, so changing one through either object shows in both.
             */
            public static GeoJsonFeature from(CompleteLabelData data) {
                return new GeoJsonFeature(
                    data.getType(), data.getGeometry(), data.getProperties());
            }
        }
    }
}
