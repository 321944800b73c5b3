/*
 * Holds the data carriers for assigning labeling and inspection work: three state enums,
 * allocation and move request bodies, and result rows for labeler statistics and work history. The
 * enums implement EnumType by returning the constant name as the id and the Korean description as
 * the display text. Most nested classes get an all-arguments constructor from Lombok, so their
 * field order is also the constructor's parameter order. The only logic is in searchReq, which
 * turns page, size and a sort string into a Spring Pageable.
 */
package com.brivevex.cd.review.dto;

import com.brivevex.cd.review.enums.EnumType;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Serves only as a namespace; every type it holds is a nested enum or static class.
 */
public class LabelAllocateDto {

    /**
     * Tracks the state of a whole labeling job, as opposed to LabelState, which tracks a single
     * item.
     */
    public enum LabelMngState implements EnumType {
        PENDING("작업대기"),
        ASSIGNED("작업할당"),
        ING("진행중"),
        FINISH("종료");

        @Getter
        private String desc;

        LabelMngState(String desc) {
            this.desc = desc;
        }

        @Override
        public String getId() {
            // Returns the constant name, such as PENDING, rather than the description, so the id
            // stays stable even if the display text changes.
            return name();
        }

        @Override
        public String getText() {
            return desc;
        }
    }

    /**
     * Tracks each item in a labeler's queue; SKIP and DONE are counted separately in LabelerDetail
     * and LabelingStatDto.
     */
    public enum LabelState implements EnumType {
        WAIT("대기"),
        ASSIGNED("배정"),
        SKIP("스킵"),
        DONE("완료");

        @Getter
        private String desc;

        LabelState(String desc) {
            this.desc = desc;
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
    /**
     * Tracks the inspector's verdict on an item, separately from the labeler's LabelState.
     */
    public enum InspectState implements EnumType {
        UNCONFIRM("미확인"),
        EXCEPT("제외"),
        COMPLETE("완료");

        @Getter
        private String desc;

        InspectState(String desc) {
            this.desc = desc;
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

    /**
     * Carries the input for one allocation run: the target job by uuid, year and stage, the
     * labelers with their requested amounts, and the inspector ids.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class AllocateDto {

        private UUID uuid;

        private String yyyy;

        private Integer stage;

        private List<TargetUser> labelers;

        private List<String> inspectors;
    }

    /**
     * Immutable pair of a user id and the number of items requested for that user; both fields are
     * final and have no setters.
     */
    public static class TargetUser {

        @Getter
        private final String userId;

        @Getter
        private final int demand;

        public TargetUser(String userId, int demand) {
            this.userId = userId;
            this.demand = demand;
        }
    }

    /**
     * Only a getter is generated, so userCount can be set only through the constructor.
     */
    @Getter
    @AllArgsConstructor
    public static class TargetInspector {

        private final String inspectorUid;

        private int userCount;
    }

    /**
     * Mirrors one assignment row; the state fields are plain strings, so they are not checked
     * against the enums above.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class Basic {
        private UUID assignmentUid;

        private Long inferenceGeomUid;

        private String workerUid;

        private String inspectorUid;

        private String workState;

        /**
         * Holds a single Y/N-style flag character, not a boolean.
         */
        private Character stagnationYn;

        private String assignGroupId;

        private Long learnGeomUid;

        private Long analUid;

        private ZonedDateTime createdDttm;

        private ZonedDateTime updatedDttm;

        private String inspectState;

        private ZonedDateTime workStatDttm;

        private ZonedDateTime inspectStatDttm;
    }


    @Getter
    @Setter
    @AllArgsConstructor
    public static class UserList {
        private String userRole;

        private String employeeNo;

        private String name;
    }
    @Getter
    @Setter
    @AllArgsConstructor
    public static class InferenceDetail {


        private String analTitle;

        private Integer stage;

        private ZonedDateTime gukyuinDttm;

        private Long count;

    }


    /**
     * Because of the all-arguments constructor, its parameter order must match the field order
     * from roleType through remainCnt.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class LabelerDetail {
        private String roleType;

        private String name;

        private String userId;

        private Long count;

        private Long completeCnt;

        private Long skipCnt;

        private Double percent;

        private Integer ranking;
        private ZonedDateTime createdDttm;

        private String ownerName;
        private Long remainCnt;


    }


    /**
     * Unlike AllocateAddStbltDto, this one carries the job uuid as a String.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class AllocateMoveDto {

        private Integer totalCnt;

        private List<String> labelers;

        private String uuid;

        private String userId;
    }
    @Getter
    @Setter
    @AllArgsConstructor
    public static class AllocateInfoDto {

        private Long geoUid;

        private Long mapSheetNum;

        private Long pnu;
    }
    @Getter
    @Setter
    @AllArgsConstructor
    public static class LabelingStatDto {
        private String workDate;          // 작업 일자
        private Long dailyTotalCnt;       // 일일 총 할당 건수
        private Long totalCnt;            // 총 건수
        private Long assignedCnt;         // 일일 배정 건수
        private Long skipCnt;             // 스킵 건수
        private Long completeCnt;         // 완료 건수
        private Long remainCnt;
    }


    @Getter
    @Setter
    @RequiredArgsConstructor
    @AllArgsConstructor
    public static class searchReq {
        private int page = 0;
        private int size = 20;
        private String sort;

        /**
         * With no sort, this returns an unsorted page; PageRequest.of rejects a negative page or a
         * size below one.
         */
        public Pageable toPageable() {
            if (sort == null || sort.isEmpty()) {
                return PageRequest.of(page, size);
            }

            // Expects the form "property,direction". For example, "createdDttm,desc" sorts by
            // createdDttm in DESC order, "name" sorts ascending, and anything after the second
            // comma-separated part is ignored.
            String[] sortParams = sort.split(",");
            String property = sortParams[0];

            Sort.Direction direction = sortParams.length > 1
                    ? Sort.Direction.fromString(sortParams[1])
                    : Sort.Direction.ASC;

            return PageRequest.of(page, size, Sort.by(direction, property));
        }
    }

    @Getter
    @Setter
    @AllArgsConstructor
    public static class MoveUserList {
        private String userRole;

        private String employeeNo;

        private String name;

        private Long remainCnt;

        private Double percent;
    }
    @Getter
    @Setter
    @AllArgsConstructor
    public static class MoveInfo {


        private Long totalCnt;

        private List<MoveUserList> moveUserList;


    }
    /**
     * The no-args constructor lets this row be created empty and filled through setters.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class WorkHistoryDto {
        private Integer rowNum;
        private String changeDetectionYear;
        private Long stage;
        private ZonedDateTime gukyuinApplyDttm;
        private Long assignedCnt;
        private Long completeCnt;
        private Long skipCnt;
        private Long remainCnt;
        private String status;
        private Double percent;
        private ZonedDateTime createdDttm;
        private ZonedDateTime projectCloseDttm;
    }

    @Getter
    @Setter
    @AllArgsConstructor
    @NoArgsConstructor
    public static class InferenceLearnDto {
        private UUID analUuid;
        private String learnUid;
        private String analState;
        private Long analId;
    }

    /**
     * Adds baseDate to the allocation request; the uuid is typed as UUID here.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class AllocateAddStbltDto {

        private Integer totalCnt;

        private List<String> labelers;

        private UUID uuid;

        private LocalDate baseDate;
    }

}
