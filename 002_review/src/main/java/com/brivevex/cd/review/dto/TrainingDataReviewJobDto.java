package com.brivevex.cd.review.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import tools.jackson.databind.JsonNode;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.node.ObjectNode;

/**
 * Containers for the training-data review export job: query row shapes plus the GeoJSON output
 * model written per map sheet.
 */
public class TrainingDataReviewJobDto {

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Tasks {
        private UUID assignmentUid;
        private Long inferenceUid;
        private Long analUid;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InspectorPendingDto {
        String inspectorUid;
        Long pendingCount;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AnalCntInfo {
        Long analUid;
        String resultUid;
        Long allCnt;
        Long completeCnt;
        Long fileCnt;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AnalMapSheetList {
        private Integer compareYyyy;
        private Integer targetYyyy;
        private String mapSheetNum;
    }

    // GeoJSON 구조를 위한 DTO
    @JsonPropertyOrder({"type", "features"})
    @Getter
    @Setter
    public static class FeatureCollection {
        // Final with an initializer, so every collection serializes with type "FeatureCollection"
        // and the constructor cannot change it.
        private final String type = "FeatureCollection";
        private List<CompleteLabelData.GeoJsonFeature> features;

        public FeatureCollection(List<CompleteLabelData.GeoJsonFeature> features) {
            this.features = features;
        }
    }

    @Getter
    @Setter
    @JsonPropertyOrder({"type", "geometry", "properties"})
    public static class CompleteLabelData {

        private Long geoUid;

        private String type;

        // Kept only as the raw input for geometry; excluded from JSON so the parsed object is not
        // written twice.
        @JsonIgnore
        private String geomStr;

        private JsonNode geometry;

        private Properties properties;

        public CompleteLabelData(Long geoUid, String type, String geomStr, Properties properties) {

            this.geoUid = geoUid;
            this.type = type;
            this.geomStr = geomStr;
            // A null geomStr leaves geometry null. Text that is not valid JSON makes readTree
            // throw, so the constructor fails rather than yielding a half-built row.
            ObjectMapper objectMapper = new ObjectMapper();
            this.geometry = geomStr == null ? null : objectMapper.readTree(this.geomStr);

            // The "crs" member is dropped from object geometries so each feature carries only type
            // and coordinates; non-object nodes are left untouched.
            if (geometry != null && geometry.isObject()) {
                ((ObjectNode) geometry).remove("crs");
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
             * Copies type, geometry and properties only; geoUid and geomStr never reach the
             * written feature.
             */
            public static GeoJsonFeature from(CompleteLabelData data) {
                return new GeoJsonFeature(data.getType(), data.getGeometry(), data.getProperties());
            }
        }
    }


}
