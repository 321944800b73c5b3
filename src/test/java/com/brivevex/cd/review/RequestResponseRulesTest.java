/*
 * Plain unit tests of request and response DTO rules, run without a Spring context. They cover
 * EnumValid on RegReq, progress, option names and elapsed times in the status detail JSON, and
 * threshold-based server status codes. They also cover sort parsing in searchReq, and how okObject
 * and ApiResponseCode.from map codes to HTTP statuses. JSON goes through WebConfig's ObjectMapper,
 * so field names, null handling and date format match the application's.
 */
package com.brivevex.cd.review;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

import com.brivevex.cd.review.config.WebConfig;
import com.brivevex.cd.review.dto.ApiResponseDto;
import com.brivevex.cd.review.dto.ApiResponseDto.ApiResponseCode;
import com.brivevex.cd.review.dto.InferenceResultDto.InferenceServerStatusDto;
import com.brivevex.cd.review.dto.InferenceResultDto.InferenceStatusDetailDto;
import com.brivevex.cd.review.dto.InferenceResultDto.RegReq;
import com.brivevex.cd.review.dto.InferenceResultDto.ServerStatus;
import com.brivevex.cd.review.dto.LabelAllocateDto;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;

/**
 * 요청/응답 DTO 규칙
 */
class RequestResponseRulesTest {

    /**
     * Built directly from WebConfig rather than injected, so no application context is needed.
     */
    private final ObjectMapper objectMapper = new WebConfig().objectMapper();

    /**
     * Only scope and detect option vary. The other arguments are fixed, so any violation must come
     * from these two.
     */
    private static RegReq regReq(String mapSheetScope, String detectOption) {
        return new RegReq("2024 분석", UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID(), 2021, 2023,
            mapSheetScope, detectOption, List.of("37432048"));
    }

    @Test
    void regReqAcceptsOnlyEnumConstantNames() {
        // The default factory finds EnumValid through its Constraint meta-annotation.
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

        assertThat(validator.validate(regReq("ALL", "PREV"))).isEmpty();

        // A Korean display name is not a constant name, so only mapSheetScope fails. EXCL is
        // accepted, and the message is the field's own, not the annotation default.
        Set<ConstraintViolation<RegReq>> badScope = validator.validate(regReq("전체", "EXCL"));
        assertThat(badScope).extracting(v -> v.getPropertyPath().toString(), ConstraintViolation::getMessage)
            .containsExactly(tuple("mapSheetScope", "분석대상 도엽 옵션은 '전체', '부분' 만 사용 가능합니다."));

        // Lowercase excl fails because matching is case-sensitive.
        Set<ConstraintViolation<RegReq>> badOption = validator.validate(regReq("PART", "excl"));
        assertThat(badOption).extracting(ConstraintViolation::getMessage)
            .containsExactly("탐지 데이터 옵션은 '추론제외', '이전 년도 도엽 사용' 만 사용 가능합니다.");

        // null 은 @NotBlank 만 알린다
        Set<ConstraintViolation<RegReq>> missing = validator.validate(regReq(null, "EXCL"));
        // Expects a single violation whose annotation is NotBlank. EnumValidator passes null, so
        // no enum message appears.
        assertThat(missing).extracting(v -> v.getConstraintDescriptor().getAnnotation().annotationType().getSimpleName())
            .containsExactly("NotBlank");
    }

    /**
     * Builds a status detail with completedEach repeated three times, failedM1 once, and the given
     * totalJobs, then returns its serialized JSON. The end time 3723 seconds after start is the 1
     * h 2 m 3 s checked below.
     */
    private JsonNode statusDetail(Long totalJobs, int completedEach, int failedM1) throws Exception {
        ZonedDateTime start = ZonedDateTime.parse("2024-05-10T09:00:00+09:00");
        InferenceStatusDetailDto dto = new InferenceStatusDetailDto(5L, 0, 0, 0, 0, 0, 0,
            completedEach, completedEach, completedEach, failedM1, 0, 0,
            start, null, null, start.plusSeconds(3723), null, null,
            "2024 분석", 2021, 2023, 1, start, null, "PREV", "ALL", "v1", "v2", "v3", totalJobs);
        return objectMapper.readTree(objectMapper.writeValueAsString(dto));
    }

    @Test
    void statusDetailProgressOptionNamesAndElapsedTimes() throws Exception {
        JsonNode running = statusDetail(10L, 2, 1);
        // (2 * 3 + 1) / (10 * 3) = 23.3% 는 내림
        assertThat(running.get("progress").asInt()).isEqualTo(23);
        // PREV and ALL are shown by their display names.
        assertThat(running.get("detectOptionName").asText()).isEqualTo("이전 년도 도엽 사용");
        assertThat(running.get("mapSheetScopeName").asText()).isEqualTo("전체");
        assertThat(running.get("m1ElapsedTim").asText()).isEqualTo("1시간 2분 3초");
        // Without times for model 2, its elapsed time is null rather than absent.
        assertThat(running.get("m2ElapsedTim").isNull()).isTrue();
        assertThat(running.get("m1ModelStartDttm").asText()).isEqualTo("2024-05-10T09:00:00+09:00");
        // totalJobs feeds progress but must not be serialized.
        assertThat(running.has("totalJobs")).isFalse();

        // A total of zero or null gives 100 rather than a division by zero.
        assertThat(statusDetail(0L, 0, 0).get("progress").asInt()).isEqualTo(100);
        assertThat(statusDetail(null, 0, 0).get("progress").asInt()).isEqualTo(100);
    }

    @Test
    void serverStatusRules() {
        // All readings are zero, so every status is expected to be FAILUR.
        InferenceServerStatusDto down = new InferenceServerStatusDto("s1", 0f, 0f, 0f, 0L, 0f);
        assertThat(List.of(down.getServerStatus(), down.getCpuStatus(), down.getGpuStatus(), down.getMemStatus()))
            .containsOnly("FAILUR");

        InferenceServerStatusDto busy = new InferenceServerStatusDto("s2", 50f, 30f, 85f, 1024L, 90f);
        // cpuUseRate is derived: from the first two rates, 50 and 30, it reads 80, their sum.
        assertThat(busy.getCpuUseRate()).isEqualTo(80f);
        assertThat(List.of(busy.getCpuStatus(), busy.getGpuStatus(), busy.getMemStatus())).containsOnly("CAUTION");
        // The overall status stays SAFETY even though every component is CAUTION.
        assertThat(busy.getServerStatus()).isEqualTo("SAFETY");

        // Zero first two rates with light other load still rate SAFETY.
        InferenceServerStatusDto cpuIdle = new InferenceServerStatusDto("s3", 0f, 0f, 30f, 1024L, 10f);
        assertThat(List.of(cpuIdle.getCpuStatus(), cpuIdle.getGpuStatus(), cpuIdle.getMemStatus())).containsOnly("SAFETY");

        // 각 상태의 이름은 그 상태 코드의 이름이다
        for (InferenceServerStatusDto dto : List.of(down, busy, cpuIdle)) {
            // valueOf throws if a status is not a ServerStatus constant name, so this also checks
            // each code's spelling.
            assertThat(dto.getServerStatusName()).isEqualTo(ServerStatus.valueOf(dto.getServerStatus()).getText());
            assertThat(dto.getCpuStatusName()).isEqualTo(ServerStatus.valueOf(dto.getCpuStatus()).getText());
            assertThat(dto.getGpuStatusName()).isEqualTo(ServerStatus.valueOf(dto.getGpuStatus()).getText());
            assertThat(dto.getMemStatusName()).isEqualTo(ServerStatus.valueOf(dto.getMemStatus()).getText());
        }
    }

    @Test
    void searchReqToPageable() {
        // "name,desc" splits into property and direction. Page and size pass through unchanged.
        Pageable desc = new LabelAllocateDto.searchReq(2, 50, "name,desc").toPageable();
        assertThat(desc.getPageNumber()).isEqualTo(2);
        assertThat(desc.getPageSize()).isEqualTo(50);
        assertThat(desc.getSort()).isEqualTo(Sort.by(Sort.Direction.DESC, "name"));

        // Without a direction, the sort defaults to ascending.
        assertThat(new LabelAllocateDto.searchReq(0, 20, "name").toPageable().getSort())
            .isEqualTo(Sort.by(Sort.Direction.ASC, "name"));
        // The no-arg constructor gives an unsorted Pageable.
        assertThat(new LabelAllocateDto.searchReq().toPageable().getSort().isUnsorted()).isTrue();
    }

    @Test
    void okObjectAndResponseCodeLookup() {
        ApiResponseDto.ResponseObj done = new ApiResponseDto.ResponseObj(ApiResponseCode.OK, "done");
        // With an OK code, the object goes into data, error stays null, and the status is 204.
        ApiResponseDto<ApiResponseDto.ResponseObj> ok = ApiResponseDto.okObject(done);
        assertThat(ok.getData()).isSameAs(done);
        assertThat(ok.getError()).isNull();
        assertThat(ok.getHttpStatus()).isEqualTo(HttpStatus.NO_CONTENT);

        // A non-OK code moves the code name and message into error, leaves data null, and maps
        // DUPLICATE_DATA to 409.
        ApiResponseDto<ApiResponseDto.ResponseObj> duplicate =
            ApiResponseDto.okObject(new ApiResponseDto.ResponseObj(ApiResponseCode.DUPLICATE_DATA, "이미 있음"));
        assertThat(duplicate.getData()).isNull();
        assertThat(duplicate.getError().getCode()).isEqualTo("DUPLICATE_DATA");
        assertThat(duplicate.getError().getMessage()).isEqualTo("이미 있음");
        assertThat(duplicate.getHttpStatus()).isEqualTo(HttpStatus.CONFLICT);

        // Lowercase not_found still finds NOT_FOUND. An unknown name falls back to the constant
        // for the given status. A blank name with a status that has no matching constant ends at
        // INTERNAL_SERVER_ERROR.
        assertThat(ApiResponseCode.from("not_found", HttpStatus.BAD_REQUEST)).isEqualTo(ApiResponseCode.NOT_FOUND);
        assertThat(ApiResponseCode.from("no_such_code", HttpStatus.UNAUTHORIZED)).isEqualTo(ApiResponseCode.UNAUTHORIZED);
        assertThat(ApiResponseCode.from(" ", HttpStatus.I_AM_A_TEAPOT)).isEqualTo(ApiResponseCode.INTERNAL_SERVER_ERROR);
    }
}
