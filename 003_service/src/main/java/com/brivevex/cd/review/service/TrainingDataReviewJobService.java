package com.brivevex.cd.review.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalCntInfo;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalMapSheetList;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.CompleteLabelData;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.FeatureCollection;
import com.brivevex.cd.review.postgres.core.TrainingDataReviewJobCoreService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 작업
 */
@Log4j2
@Service
@Transactional(readOnly = true)
@RequiredArgsConstructor
public class TrainingDataReviewJobService {


    private final TrainingDataReviewJobCoreService trainingDataReviewJobCoreService;

    @Value("${spring.profiles.active}")
    private String profile;

    @Value("${training-data.geojson-dir}")
    private String trainingDataDir;

    /**
     * Case-insensitive, unlike the exact "local" match used to pick the output directory.
     */
    private boolean isLocalProfile() {
        return "local".equalsIgnoreCase(profile);
    }

    /**
     * D15 Geojson 생성 작업을 수행한다.
     */
    @Scheduled(cron = "0 0 2 * * *")
    public void runTask() {
        // A null batchDate is passed on to the query methods, which decide which day is meant.
        exportGeojsonLabelingGeom(null);
    }

    /**
     * D15 Geojson 생성
     *
     * @param batchDate 기준 날짜
     */
    @Transactional
    public void exportGeojsonLabelingGeom(LocalDate batchDate) {


        // local 서버일경우 HOME 디렉토리 수정
        String targetDir = "local".equals(profile) ? System.getProperty("user.home") + "/geojson" : trainingDataDir;

        // 분석 건수 정보 조회
        List<AnalCntInfo> analList = trainingDataReviewJobCoreService.findAnalCntInfoList();
        for (AnalCntInfo info : analList) {
            // Skips analyses where every item already has a file (allCnt equals fileCnt);
            // Objects.equals also treats two nulls as equal and skips them.
            if (Objects.equals(info.getAllCnt(), info.getFileCnt())) {
                continue;
            }

            String resultUid = info.getResultUid();

            // 분석 도엽 테이블 조회
            List<AnalMapSheetList> analMapList = trainingDataReviewJobCoreService.findCompletedAnalMapSheetList(info.getAnalUid(), batchDate);
            if (analMapList.isEmpty()) {
                continue;
            }

            for (AnalMapSheetList mapSheet : analMapList) {
                // 검수 완료 데이터 조회
                List<CompleteLabelData> completeList = trainingDataReviewJobCoreService.findCompletedYesterdayLabelingList(info.getAnalUid(), mapSheet.getMapSheetNum(), batchDate);
                if (completeList.isEmpty()) {
                    continue;
                }

                // Collected up front so exactly the exported geometries are the ones flagged
                // afterwards.
                List<Long> geoUids = completeList.stream().map(CompleteLabelData::getGeoUid).toList();

                // Feature 리스트 생성
                List<CompleteLabelData.GeoJsonFeature> features =
                        completeList.stream().map(CompleteLabelData.GeoJsonFeature::from).toList();

                // FeatureCollection 생성
                FeatureCollection collection = new FeatureCollection(features);

                // 파일명 설정
                String filename = String.format(
                        "%s_%s_%s_%s_D15.geojson",
                        resultUid.substring(0, 8),
                        mapSheet.getCompareYyyy(),
                        mapSheet.getTargetYyyy(),
                        mapSheet.getMapSheetNum());
                // Output goes to <targetDir>/<resultUid>/<first 8 chars of
                // resultUid>_<compareYyyy>_<targetYyyy>_<mapSheetNum>_D15.geojson, one file per
                // map sheet; a rerun overwrites the same file.
                Path outputPath = Paths.get(targetDir + "/" + resultUid, filename);

                try {
                    Files.createDirectories(outputPath.getParent());
                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.enable(SerializationFeature.INDENT_OUTPUT);
                    objectMapper.writeValue(outputPath.toFile(), collection);
                    // The file-created flag is set only after the write succeeds, so a failed
                    // write leaves these rows to be picked up again on a later run.
                    trainingDataReviewJobCoreService.updateLearnDataGeomFileCreateYn(geoUids);
                } catch (IOException e) {
                    // An IO failure skips just this map sheet and the loop continues; the
                    // transaction is not rolled back, so flags already set for earlier sheets
                    // stay.
                    log.error(e.getMessage());
                }
            }
        }
    }
}
