package com.brivevex.cd.review.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalCntInfo;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.AnalMapSheetList;
import com.brivevex.cd.review.dto.TrainingDataReviewJobDto.CompleteLabelData;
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
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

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

    private boolean isLocalProfile() {
        return "local".equalsIgnoreCase(profile);
    }

    public void runTask() {
        exportGeojsonLabelingGeom(null);
    }

    /**
     * 검수 완료된 라벨링 geom 으로 도엽별 geojson 파일 생성 job
     * @param baseDate 조회 기준일
     */
    @Transactional
    public void exportGeojsonLabelingGeom(LocalDate baseDate) {

        // Exact, case-sensitive match here, unlike isLocalProfile, so a profile of "LOCAL" writes
        // to the configured directory.
        String targetDir = "local".equals(profile)
                ? System.getProperty("user.home") + "/geojson"
                : trainingDataDir;

        log.info("[Step 1-1] geojson 파일 생성할 경로: {}", targetDir);

        log.info("[Step 1-2] 진행중인 회차 중, complete_cnt 가 존재하는 회차 목록 가져오기");
        List<AnalCntInfo> analList = trainingDataReviewJobCoreService.findAnalCntInfoList();

        log.info("[Step 1-3] 회차 리스트 건수: {}", analList == null ? 0 : analList.size());

        // analList is dereferenced here even though the log above allows null, so the core service
        // must return an empty list rather than null.
        if (analList.isEmpty()) {
            log.info("[Step 1-4] 회차 리스트 없어 return 하고 종료");
            return;
        }

        for (TrainingDataReviewJobDto.AnalCntInfo info : analList) {
            log.info("[Step 2-1] 회차 폴리곤 전체 건수 == 파일 생성 건수 같은지 확인");
            log.info("=== info.getAllCnt(): {}", info.getAllCnt());
            log.info("=== info.getFileCnt(): {}", info.getFileCnt());

            // Objects.equals treats two null counts as equal, which skips the round; a null on
            // only one side lets it proceed.
            if (Objects.equals(info.getAllCnt(), info.getFileCnt())) {
                log.info("[Step 2-2] 회차 폴리곤 전체 건수 == 파일 생성 건수 같아서 파일 생성 진행하지 않음 continue");
                continue;
            }
            String resultUid = info.getResultUid();

            /*********************************************************
             [Step 3]
             전체 Complete를 도엽별로 묶기
             **********************************************************/
            log.info("[Step 3-1] 회차 + 어제까지 검수 완료된 총 데이터의 도엽별 목록 가져오기");

            List<AnalMapSheetList> analMapList = trainingDataReviewJobCoreService.findCompletedAnalMapSheetList(info.getAnalUid(), baseDate);
            log.info("=== analMapList cnt: {}", analMapList == null ? 0 : analMapList.size());

            if (analMapList.isEmpty()) {
                log.info("[Step 3-2] 도엽 목록 조회되지 않아 continue");
                continue;
            }

            /************************************************************
             [Step 4]
             도엽별로 찾아서 geom 값 별도로 리스트업
             **********************************************************/
            log.info("[Step 4-1]  도엽별 geom 데이터 가지고 와서 geojson 만들기 시작");

            for (AnalMapSheetList mapSheet : analMapList) {

                log.info("[Step 4-2] 도엽별 검수완료된 폴리곤 데이터 목록 조회");
                // Each sheet is queried separately, so one file holds only the polygons of that
                // analysis round and map sheet.
                List<CompleteLabelData> completeList = trainingDataReviewJobCoreService.findCompletedYesterdayLabelingList(info.getAnalUid(), mapSheet.getMapSheetNum(), baseDate);
                log.info("=== completeList size: {}", completeList == null ? 0 : completeList.size());

                if (completeList.isEmpty()) {
                    continue;
                }

                /******************************************************
                 [Step 5]
                 geojson 파일로 생성하기
                 ******************************************************/
                log.info("[Step 4-3] 목록에서 filter로 geoUid List 생성, 폴리곤 feature별 리스트 생성");

                // The ids are collected before writing so that exactly the geoms placed in this
                // file are later flagged as created.
                List<Long> geoUids = completeList.stream().map(CompleteLabelData::getGeoUid).toList();
                List<CompleteLabelData.GeoJsonFeature> features = completeList.stream()
                    .map(CompleteLabelData.GeoJsonFeature::from)
                    .toList();

                log.info("[Step 5-1] 파일서버에 uid 폴더 생성 후 업로드 하기 시작");
                // 파일명: [회차 uid 앞 8글자]_[비교 년도]_[기준 년도]_[도엽번호]_D15.geojson
                TrainingDataReviewJobDto.FeatureCollection collection =
                    new TrainingDataReviewJobDto.FeatureCollection(features);

                // substring(0, 8) throws when resultUid is shorter than 8 characters. For example,
                // resultUid "a1b2c3d4-..." with years 2022 and 2023 and sheet 35810 gives
                // "a1b2c3d4_2022_2023_35810_D15.geojson".
                String filename = String.format("%s_%s_%s_%s_D15.geojson", resultUid.substring(0, 8), mapSheet.getCompareYyyy(),
                    mapSheet.getTargetYyyy(), mapSheet.getMapSheetNum());

                log.info("=== filename: {}", filename);
                log.info("=== 회차의 uid: {}", resultUid);

                // Files are grouped under a folder named by the full resultUid; a rerun for the
                // same sheet overwrites the file at this path.
                Path outputPath = Paths.get(targetDir + "/" + resultUid, filename);

                log.info("=== outputPath: {}", outputPath);

                try {
                    log.info("[Step 6-1] Uid로 폴더 생성");
                    Files.createDirectories(outputPath.getParent());

                    log.info("[Step 6-2] geoJson 파일 생성");
                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.enable(SerializationFeature.INDENT_OUTPUT);
                    objectMapper.writeValue(outputPath.toFile(), collection);

                    // 파일에 포함된 geom uid 목록을 파일 생성 완료로 업데이트
                    log.info("[Step 6-3] learn_data_geom 에 file_create_yn = true 로 업데이트");
                    // Runs only after the write succeeds, so a failed write leaves the geoms
                    // unflagged for the next run. This update joins the method's transaction; a
                    // later exception rolls it back although the files stay on disk.
                    trainingDataReviewJobCoreService.updateLearnDataGeomFileCreateYn(geoUids);
                } catch (IOException e) {
                    // Only the message is logged and the loop goes on to the next sheet, so one
                    // I/O failure does not stop the whole job.
                    log.error(e.getMessage());
                }
            }
        }
    }
}
