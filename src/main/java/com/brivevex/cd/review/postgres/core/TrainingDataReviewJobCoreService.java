/*
 * A Spring service that passes each call to TrainingDataReviewJobRepository with the same
 * arguments and returns its result unchanged. It keeps no state of its own and adds no checks, so
 * all filtering and update behaviour lives in the repository.
 */
package com.brivevex.cd.review.postgres.core;

import com.brivevex.cd.review.dto.TrainingDataReviewJobDto;
import com.brivevex.cd.review.postgres.repository.TrainingDataReviewJobRepository;

import java.time.LocalDate;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@RequiredArgsConstructor
@Service
public class TrainingDataReviewJobCoreService {

    private final TrainingDataReviewJobRepository trainingDataReviewJobRepository;

    /**
     * Which rows count as matching analUid, mapSheetNum and baseDate is decided entirely by the
     * repository query.
     */
    public List<TrainingDataReviewJobDto.CompleteLabelData> findCompletedYesterdayLabelingList(
        Long analUid, String mapSheetNum, LocalDate baseDate) {

        return trainingDataReviewJobRepository.findCompletedYesterdayLabelingList(
            analUid, mapSheetNum, baseDate);
    }

    public List<TrainingDataReviewJobDto.AnalMapSheetList> findCompletedAnalMapSheetList(
        Long analUid, LocalDate baseDate) {
        return trainingDataReviewJobRepository.findCompletedAnalMapSheetList(analUid, baseDate);
    }

    public List<TrainingDataReviewJobDto.AnalCntInfo> findAnalCntInfoList() {
        return trainingDataReviewJobRepository.findAnalCntInfoList();
    }

    /**
     * Nothing is returned, so callers cannot see how many rows the update changed.
     */
    public void updateLearnDataGeomFileCreateYn(List<Long> geoUids) {
        trainingDataReviewJobRepository.updateLearnDataGeomFileCreateYn(geoUids);
    }
}
