/*
 * Exposes a GET endpoint that asks the job service to export labeling geometries as GeoJSON for an
 * optional base date. It then answers with the standard response envelope carrying a fixed payload
 * of zero.
 */
package com.brivevex.cd.review.controller;

import com.brivevex.cd.review.dto.ApiResponseDto;
import com.brivevex.cd.review.service.TrainingDataReviewJobService;

import java.time.LocalDate;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class TrainingDataReviewController {

    private final TrainingDataReviewJobService trainingDataReviewJobService;

    /**
     * 학습용 데이터 라벨링 요청 지오메트리 조회 (json)
     */
    @GetMapping(value = "/review-to-geojson")
    public ApiResponseDto<Long> runExportGeojsonLabelingGeom(@RequestParam(required = false) LocalDate baseDate){
        // If the query parameter is absent, baseDate is null and is passed to the service
        // unchanged.
        trainingDataReviewJobService.exportGeojsonLabelingGeom(baseDate);
        // The data is always 0 with OK recorded in the envelope. A failure in the export
        // propagates as an exception instead of reaching this line.
        return ApiResponseDto.ok(0L);
    }

}
