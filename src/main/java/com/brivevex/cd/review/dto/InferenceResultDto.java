/*
 * Groups the request, response and status types of an inference run API as nested classes of one
 * holder class. Four enums map stored codes (their constant names) to Korean display text and
 * expose both through EnumType getId and getText. The DTOs keep raw code strings and translate
 * them through the enums' fromCode and getDescByCode when serialized. Derived JSON properties such
 * as statusName, progress, elapsed times and server health levels are computed from the fields on
 * every read and never stored, so the input fields must be filled before serialization. Lombok
 * generates accessors and constructors, and Jackson picks up the @JsonProperty-annotated methods,
 * private ones included.
 */
package com.brivevex.cd.review.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivevex.cd.review.enums.EnumType;
import com.brivevex.cd.review.interfaces.EnumValid;
import com.brivevex.cd.review.interfaces.JsonFormatDttm;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * Only a namespace for the nested types; it has no fields or instance methods of its own.
 */
public class InferenceResultDto {

    @Getter
    @AllArgsConstructor
    public enum MapSheetScope implements EnumType {
        ALL("전체"),
        PART("부분");

        /**
         * Korean label returned by getText and getDescByCode; the constant name, not this text, is
         * the stored code.
         */
        private final String desc;

        /**
         * Linear scan comparing the exact, case-sensitive constant name, so "all" does not match
         * ALL; unknown or null codes yield null instead of the exception valueOf would throw.
         */
        public static MapSheetScope fromCode(String code) {
            return Arrays.stream(MapSheetScope.values())
                    .filter(v -> v.name().equals(code))
                    .findFirst()
                    .orElse(null);
        }

        /**
         * Expects a code that fromCode recognises; for any other code fromCode returns null and
         * the getDesc call throws NullPointerException.
         */
        public static String getDescByCode(String code) {
            return fromCode(code).getDesc();
        }

        @Override
        public String getId() {
            return name();
        }

        @Override
        public String getText() {
            return desc;
        }
    }

    @Getter
    @AllArgsConstructor
    public enum DetectOption implements EnumType {
        EXCL("추론제외"),
        PREV("이전 년도 도엽 사용");

        private final String desc;

        public static DetectOption fromCode(String code) {
            return Arrays.stream(DetectOption.values())
                    .filter(v -> v.name().equals(code))
                    .findFirst()
                    .orElse(null);
        }

        public static String getDescByCode(String code) {
            return fromCode(code).getDesc();
        }

        @Override
        public String getId() {
            return name();
        }

        @Override
        public String getText() {
            return desc;
        }
    }

    @Getter
    @AllArgsConstructor
    public enum Status implements EnumType {
        READY("대기"),
        IN_PROGRESS("진행중"),
        END("완료"),
        FORCED_END("강제종료");

        private final String desc;

        public static Status fromCode(String code) {
            return Arrays.stream(Status.values())
                    .filter(v -> v.name().equals(code))
                    .findFirst()
                    .orElse(null);
        }

        public static String getDescByCode(String code) {
            return fromCode(code).getDesc();
        }

        @Override
        public String getId() {
            return name();
        }

        @Override
        public String getText() {
            return desc;
        }
    }

    @Getter
    @AllArgsConstructor
    public enum ServerStatus implements EnumType {
        SAFETY("원활"),
        CAUTION("주의"),
        FAILUR("장애");

        private final String desc;

        @Override
        public String getId() {
            return name();
        }

        @Override
        public String getText() {
            return desc;
        }
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    public static class ResultList {
        private UUID uuid;
        private String title;
        private Integer stage;
        private String status;
        private String mapSheetCnt;
        private Long detectingCnt;
        @JsonFormatDttm private ZonedDateTime startTime;
        @JsonFormatDttm private ZonedDateTime endTime;
        private Boolean applyYn;
        @JsonFormatDttm private ZonedDateTime applyDttm;
        private Integer compareYyyy;
        private Integer targetYyyy;
        private String uid;

        /**
         * Needs a non-null uid of at least 8 characters, otherwise substring throws; e.g.
         * "a1b2c3d4-9f..." gives "A1B2C3D4".
         */
        @JsonProperty("subUid")
        public String subUid() {
            return uid.substring(0, 8).toUpperCase();
        }

        /**
         * status must hold an exact Status constant name such as "IN_PROGRESS" for the lookup to
         * give "진행중".
         */
        @JsonProperty("statusName")
        public String statusName() {
            return Status.getDescByCode(status);
        }

        /**
         * Returns null until both times are set; otherwise formats the absolute gap, so swapped
         * times still print a positive value.
         */
        @JsonProperty("elapsedTim")
        public String getElapsedTime() {
            if (startTime == null || endTime == null) return null;

            Duration d = Duration.between(startTime, endTime);
            if (d.isNegative()) d = d.negated();

            // getSeconds drops fractions and hours are not wrapped at 24; e.g. 3725 s gives 1시간 2분
            // 5초 and 90000 s gives 25시간 0분 0초.
            long s = d.getSeconds();
            long h = s / 3600;
            long m = (s % 3600) / 60;
            long sec = s % 60;

            return String.format("%d시간 %d분 %d초", h, m, sec);
        }

    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SearchListReq {
        private String applyYn;
        private LocalDate strtDttm;
        private LocalDate endDttm;
        private String title;
        private int page = 0;
        private int size = 20;

        /**
         * Page is zero-based and no sort is applied; PageRequest.of throws
         * IllegalArgumentException for a negative page or a size below one.
         */
        public Pageable toPageable() {
            return PageRequest.of(page, size);
        }
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RegReq {
        @NotBlank
        private String title;
        @NotNull
        private UUID model1Uuid;
        @NotNull
        private UUID model2Uuid;
        @NotNull
        private UUID model3Uuid;
        @NotNull
        private Integer compareYyyy;
        @NotNull
        private Integer targetYyyy;
        @NotBlank
        @EnumValid(
                enumClass = MapSheetScope.class,
                message = "분석대상 도엽 옵션은 '전체', '부분' 만 사용 가능합니다."
        )
        private String mapSheetScope;
        @NotBlank
        @EnumValid(
                enumClass = DetectOption.class,
                message = "탐지 데이터 옵션은 '추론제외', '이전 년도 도엽 사용' 만 사용 가능합니다."
        )
        private String detectOption;

        /**
         * NotNull still accepts an empty list.
         */
        @NotNull
        private List<String> mapSheetNum;
    }

    @Getter
    @Setter
    public static class MapSheetNumDto {
        private String mapSheetNum;
        private String mapSheetName;
    }

    @Getter
    @Setter
    @NoArgsConstructor
    public static class InferenceStatusDetailDto {
        /**
         * These timestamps are package-private, unlike the other fields, but Lombok still
         * generates their getters and setters.
         */
        @JsonFormatDttm ZonedDateTime m1ModelStartDttm;
        @JsonFormatDttm ZonedDateTime m2ModelStartDttm;
        @JsonFormatDttm ZonedDateTime m3ModelStartDttm;
        @JsonFormatDttm ZonedDateTime m1ModelEndDttm;
        @JsonFormatDttm ZonedDateTime m2ModelEndDttm;
        @JsonFormatDttm ZonedDateTime m3ModelEndDttm;
        private Long detectingCnt;
        private Integer m1PendingJobs;
        private Integer m2PendingJobs;
        private Integer m3PendingJobs;
        private Integer m1RunningJobs;
        private Integer m2RunningJobs;
        private Integer m3RunningJobs;
        private Integer m1CompletedJobs;
        private Integer m2CompletedJobs;
        private Integer m3CompletedJobs;
        private Integer m1FailedJobs;
        private Integer m2FailedJobs;
        private Integer m3FailedJobs;
        private String title;
        private Integer compareYyyy;
        private Integer targetYyyy;
        private Integer stage;
        @JsonFormatDttm private ZonedDateTime inferStartDttm;
        @JsonFormatDttm private ZonedDateTime inferEndDttm;
        private String detectOption;
        private String mapSheetScope;
        private String modelVer1;
        private String modelVer2;
        private String modelVer3;
        /**
         * Hidden from JSON; its only use here is as the tile count in getProgress.
         */
        @JsonIgnore private Long totalJobs;

        /**
         * Positional constructor whose parameter order differs from the field order; many
         * neighbouring parameters share a type, so swapping two Integer counts still compiles and
         * silently corrupts the data.
         */
        public InferenceStatusDetailDto(
                Long detectingCnt, Integer m1PendingJobs, Integer m2PendingJobs, Integer m3PendingJobs,
                Integer m1RunningJobs, Integer m2RunningJobs, Integer m3RunningJobs,
                Integer m1CompletedJobs, Integer m2CompletedJobs, Integer m3CompletedJobs,
                Integer m1FailedJobs, Integer m2FailedJobs,Integer m3FailedJobs,
                ZonedDateTime m1ModelStartDttm, ZonedDateTime m2ModelStartDttm, ZonedDateTime m3ModelStartDttm,
                ZonedDateTime m1ModelEndDttm, ZonedDateTime m2ModelEndDttm, ZonedDateTime m3ModelEndDttm,
                String title, Integer compareYyyy, Integer targetYyyy, Integer stage,
                ZonedDateTime inferStartDttm, ZonedDateTime inferEndDttm,
                String detectOption, String mapSheetScope,
                String modelVer1, String modelVer2, String modelVer3,
                Long totalJobs
        ) {
            this.detectingCnt = detectingCnt;
            this.m1PendingJobs = m1PendingJobs;
            this.m2PendingJobs = m2PendingJobs;
            this.m3PendingJobs = m3PendingJobs;
            this.m1RunningJobs = m1RunningJobs;
            this.m2RunningJobs = m2RunningJobs;
            this.m3RunningJobs = m3RunningJobs;
            this.m1CompletedJobs = m1CompletedJobs;
            this.m2CompletedJobs = m2CompletedJobs;
            this.m3CompletedJobs = m3CompletedJobs;
            this.m1FailedJobs = m1FailedJobs;
            this.m2FailedJobs = m2FailedJobs;
            this.m3FailedJobs = m3FailedJobs;
            this.m1ModelStartDttm = m1ModelStartDttm;
            this.m2ModelStartDttm = m2ModelStartDttm;
            this.m3ModelStartDttm = m3ModelStartDttm;
            this.m1ModelEndDttm = m1ModelEndDttm;
            this.m2ModelEndDttm = m2ModelEndDttm;
            this.m3ModelEndDttm = m3ModelEndDttm;
            this.title = title;
            this.compareYyyy = compareYyyy;
            this.targetYyyy = targetYyyy;
            this.stage = stage;
            this.inferStartDttm = inferStartDttm;
            this.inferEndDttm = inferEndDttm;
            this.detectOption = detectOption;
            this.mapSheetScope = mapSheetScope;
            this.modelVer1 = modelVer1;
            this.modelVer2 = modelVer2;
            this.modelVer3 = modelVer3;
            this.totalJobs = totalJobs;
        }

        /**
         * Share of finished jobs over totalJobs times three models, where failed jobs count as
         * finished alongside completed ones.
         */
        @JsonProperty("progress")
        private int getProgress() {
            long tiles = (totalJobs == null) ? 0 : totalJobs;
            int models = 3;

            // Each of the six counts is unboxed, so any null count throws NullPointerException.
            int completed = m1CompletedJobs + m2CompletedJobs + m3CompletedJobs
                    + m1FailedJobs + m2FailedJobs + m3FailedJobs;

            long total = tiles * models;
            // Also keeps the division safe: when totalJobs is null or 0, total is 0 and any
            // non-negative count returns 100; counts above total are capped at 100.
            if (completed >= total) return 100;

            // Integer division truncates; e.g. totalJobs 10 gives total 30, and 12 finished jobs
            // give 1200 / 30 = 40.
            return (int) ((completed * 100L) / total);
        }

        // 추론 옵션 주석 가져오기
        @JsonProperty("detectOptionName")
        private String getDetectOptionName() {
            return DetectOption.getDescByCode(this.detectOption);
        }

        // 도엽옵션 주석 가져오기
        @JsonProperty("mapSheetScopeName")
        private String getMapSheetScopeName() {
            return MapSheetScope.getDescByCode(this.mapSheetScope);
        }

        @JsonProperty("m1ElapsedTim")
        public String getM1ElapsedTime() {
            return formatElapsedTime(m1ModelStartDttm, m1ModelEndDttm);
        }
        @JsonProperty("m2ElapsedTim")
        public String getM2ElapsedTime() {
            return formatElapsedTime(m2ModelStartDttm, m2ModelEndDttm);
        }

        @JsonProperty("m3ElapsedTim")
        public String getM3ElapsedTime() {
            return formatElapsedTime(m3ModelStartDttm, m3ModelEndDttm);
        }

        /**
         * Same absolute-duration formatting as ResultList.getElapsedTime; null when either
         * timestamp is missing.
         */
        private String formatElapsedTime(ZonedDateTime start, ZonedDateTime end) {
            if (start == null || end == null) return null;

            Duration d = Duration.between(start, end);
            if (d.isNegative()) d = d.negated();

            long s = d.getSeconds();
            long h = s / 3600;
            long m = (s % 3600) / 60;
            long sec = s % 60;

            return String.format("%d시간 %d분 %d초", h, m, sec);
        }
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InferenceServerStatusDto {
        private String serverName;
        @JsonIgnore private float cpu_user;
        @JsonIgnore private float cpu_system;
        @JsonIgnore private float memused;
        /**
         * Boxed, so the status sums that add it unbox it and throw if it is null.
         */
        private Long kbmemused;
        private float gpuUtil;

        /**
         * Combined user and system CPU; the same sum drives the CPU caution threshold.
         */
        public float getCpuUseRate() {
            return cpu_user + cpu_system;
        }

        /**
         * Reports only SAFETY or FAILUR, never CAUTION; FAILUR requires cpu_user, cpu_system,
         * gpuUtil and kbmemused to add up to exactly zero.
         */
        public String getServerStatus() {
            String enumId = ServerStatus.SAFETY.getId();
            if((cpu_user + cpu_system + gpuUtil + kbmemused) == 0) {
                enumId = ServerStatus.FAILUR.getId();
            }
            return enumId;
        }

        /**
         * Mirrors getServerStatus returning the label; both conditions must change together.
         */
        public String getServerStatusName() {
            String enumStr = ServerStatus.SAFETY.getText();
            if((cpu_user + cpu_system + gpuUtil + kbmemused) == 0) {
                enumStr = ServerStatus.FAILUR.getText();
            }
            return enumStr;
        }

        /**
         * CAUTION is tested first, at 80 or more combined CPU: e.g. 50 + 35 = 85 is CAUTION, while
         * FAILUR needs cpu_user, cpu_system and memused to sum to zero.
         */
        public String getCpuStatus() {
            String enumId = ServerStatus.SAFETY.getId();

            if((cpu_user + cpu_system) >= 80) {
               enumId = ServerStatus.CAUTION.getId();
            } else if((cpu_user + cpu_system + memused) == 0) {
                enumId = ServerStatus.FAILUR.getId();
            }
            return enumId;
        }

        /**
         * Caution depends on gpuUtil, but the failure test uses the CPU and memory sum, so a
         * gpuUtil of 0 alone still reads SAFETY.
         */
        public String getGpuStatus() {
            String enumId = ServerStatus.SAFETY.getId();

            if (gpuUtil >= 80) {
                enumId = ServerStatus.CAUTION.getId();
            } else if((cpu_user + cpu_system + memused) == 0) {
                enumId = ServerStatus.FAILUR.getId();
            }

            return enumId;
        }

        /**
         * Caution at memused of 80 or more; same zero-sum failure test as the CPU and GPU checks.
         */
        public String getMemStatus() {
            String enumId = ServerStatus.SAFETY.getId();

            if (memused >= 80) {
                enumId = ServerStatus.CAUTION.getId();
            } else if((cpu_user + cpu_system + memused) == 0) {
                enumId = ServerStatus.FAILUR.getId();
            }

            return enumId;
        }

        /**
         * Same branch order as getCpuStatus but returns the label; keep the two in step.
         */
        public String getCpuStatusName() {
            if((cpu_user + cpu_system) >= 80) {
                return ServerStatus.CAUTION.getText();
            } else if((cpu_user + cpu_system + memused) == 0) {
                return ServerStatus.FAILUR.getText();
            } else {
                return ServerStatus.SAFETY.getText();
            }
        }

        /**
         * Label counterpart of getGpuStatus.
         */
        public String getGpuStatusName() {
            if (gpuUtil >= 80) {
                return ServerStatus.CAUTION.getText();
            } else if((cpu_user + cpu_system + memused) == 0) {
                return ServerStatus.FAILUR.getText();
            } else {
                return ServerStatus.SAFETY.getText();
            }
        }

        /**
         * Label counterpart of getMemStatus.
         */
        public String getMemStatusName() {
            if (memused >= 80) {
                return ServerStatus.CAUTION.getText();
            } else if((cpu_user + cpu_system + memused) == 0) {
                return ServerStatus.FAILUR.getText();
            } else {
                return ServerStatus.SAFETY.getText();
            }
        }
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InferenceStatusDetailDto2 {
        /**
         * Wraps a single server's metrics so the JSON nests them under serverStatus.
         */
        InferenceServerStatusDto serverStatus;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SaveInferenceAiDto {
        private UUID uuid;
        private Long batchId;
        private String status;
        private String type;
        private ZonedDateTime inferStartDttm;
        private ZonedDateTime inferEndDttm;
        private Long detectEndCnt;
        private String modelComparePath;
        private String modelTargetPath;
        private String modelModelPath;
        private ZonedDateTime modelStartDttm;
        private ZonedDateTime modelEndDttm;
        private Long updateUid;
        private String runningModelType;
        private Integer pendingJobs;
        private Integer runningJobs;
        private Integer completedJobs;
        private Integer failedJobs;
    }

    @Getter
    @Setter
    public static class InferenceLearnDto {
        private String uid;
        private Long m1ModelBatchId;
        private Long m2ModelBatchId;
        private Long m3ModelBatchId;
    }
}
