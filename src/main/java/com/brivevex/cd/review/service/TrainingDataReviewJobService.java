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
	@Transactional
	public void runTask() {
		// A null baseDate is passed on to the query methods, which decide which day is meant.
		exportGeojsonLabelingGeom(null);
	}

	/**
	 * 검수 완료된 라벨링 geom 으로 도엽별 geojson 파일 생성 job
	 * @param baseDate 조회 기준일
	 */
	@Transactional
	public void exportGeojsonLabelingGeom(LocalDate baseDate) {

		// 1. geojson 파일 생성할 폴더 경로 확인하기
		String targetDir = "local".equals(profile) ? System.getProperty("user.home") + "/geojson" : trainingDataDir;
		log.info("[Step 1-1] geojson 파일 생성할 경로: {}", targetDir);

		/// 2. 현재 진행중(ING)인 회차 중, 검수완료(complete_cnt) 갯수가 존재하는 회차 목록
		log.info("[Step 1-2] 진행중(ING)인 회차 중, 검수완료한(complete_cnt) 갯수가 존재하는 회차 목록 가져오기");
		List<AnalCntInfo> analList = trainingDataReviewJobCoreService.findAnalCntInfoList();
		log.info("[Step 1-3] 회차 리스트 건수: {}", analList == null ? 0 : analList.size());

		// The null check above only guards the log; a null list would throw here.
		if (analList.isEmpty()) {
			log.info("[Step 1-4] 회차 리스트 없어 return 하고 종료");
			return;
		}

		for (AnalCntInfo info : analList) {
			log.info("[Step 2-1] 회차별 조회하여 작업 시작");
			// 회차 아이디
			String resultUid = info.getResultUid();

			log.info("=== info.getAllCnt(): {}", info.getAllCnt());
			log.info("=== info.getFileCnt(): {}", info.getFileCnt());

			// Objects.equals treats two null counts as equal, which skips the round; a null on
			// only one side lets it proceed.
			if (Objects.equals(info.getAllCnt(), info.getFileCnt())) {
				log.info("[Step 2-2] 회차 폴리곤 전체 건수 == 파일 생성 건수 같아서 파일 생성 진행하지 않음 continue");
				continue;
			}

			// 3. 회차 + 어제까지 검수 완료된(저장날짜 < 기준날짜) geoUid 총 데이터의 도엽별 목록 가져오기
			log.info("[Step 3-1] 회차 + 어제까지 검수 완료된 총 데이터의 도엽별 목록 가져오기");

			// 검수완료일자 < 기준일자
			log.info(" === 기준일자 baseDate : " + baseDate);
			log.info(" === 검수완료일자 < 기준일자인 폴리곤의 도엽 목록을 조회");

			List<AnalMapSheetList> analMapList = trainingDataReviewJobCoreService
				.findCompletedAnalMapSheetList(info.getAnalUid(), baseDate);
			log.info("=== analMapList cnt: {}", analMapList == null ? 0 : analMapList.size());

			// Rounds with no completed sheets before baseDate are skipped, not treated as errors.
			if (analMapList.isEmpty()) {
				log.info("[Step 3-2] 도엽 목록 조회되지 않아 continue");
				continue;
			}

			log.info("[Step 4-1] 도엽별 geom 데이터 가지고 와서 geojson 만들기 시작");

			// 데이터 만드는 위치
			for (AnalMapSheetList mapSheet : analMapList) {
				log.info("[Step 4-2] 도엽별 검수완료된 폴리곤 데이터 목록 조회");

				// 도엽별 검수완료일자 < 기준일자인 폴리곤 목록
				List<CompleteLabelData> completeList = trainingDataReviewJobCoreService
					.findCompletedYesterdayLabelingList(info.getAnalUid(), mapSheet.getMapSheetNum(), baseDate);

				log.info("=== completeList size: {}", completeList == null ? 0 : completeList.size());
				if (completeList.isEmpty())
					continue;

				// 4. 목록에서 filter로 geoUid List 생성, 폴리곤 feature별 리스트 생성
				log.info("[Step 4-3] 목록에서 filter로 geoUid List 생성, 폴리곤 feature별 리스트 생성");
				// The ids are collected before writing so that exactly the geoms placed in this
				// file are later flagged as created.
				List<Long> geoUids = completeList.stream()
					.map(CompleteLabelData::getGeoUid)
					.toList();

				List<CompleteLabelData.GeoJsonFeature> features = completeList.stream()
					.map(CompleteLabelData.GeoJsonFeature::from)
					.toList();

				// 5. 위에서 조회한 목록 리스트를 한개의 geojson 파일에 다 넣기, uid 명칭의 폴더에 접근
				log.info("[Step 5-1] 파일서버에 uid 폴더 생성 후 업로드 하기 시작");

				// feature 목록으로 FeatureCollection 구조 만들기
				FeatureCollection collection = new FeatureCollection(features);

				// 5-2. geojson 파일명 정의
				//  - 1021b4a5_2021_2023_37432048_D15.geojson
				String filename = String.format("%s_%s_%s_%s_D15.geojson", resultUid.substring(0, 8),
					mapSheet.getCompareYyyy(),
					mapSheet.getTargetYyyy(), mapSheet.getMapSheetNum());

				log.info("=== filename: {}", filename);
				log.info("=== 회차의 uid: {}", resultUid);
				// {targetDir}/{resultUid} 디렉토리에 filename 생성
				// 6. Uid별로 폴더 생성되고, geoJson 파일도 생성
				Path outputPath = Paths.get(targetDir + "/" + resultUid, filename);
				log.info("=== outputPath: {}", outputPath);

				try {

					log.info("[Step 6-1] Uid로 폴더 생성");
					// 5-3. 디렉토리 생성
					Files.createDirectories(outputPath.getParent());

					log.info("[Step 6-2] geoJson 파일 생성");
					// 5-4. GeoJSON 파일 생성
					ObjectMapper objectMapper = new ObjectMapper();
					objectMapper.enable(SerializationFeature.INDENT_OUTPUT);
					objectMapper.writeValue(outputPath.toFile(), collection);

					log.info("[Step 6-3] geoJson 파일 생성 완료");

					// 파일에 포함된 geom uid 목록을 파일 생성 완료로 업데이트
					log.info("[Step 6-4] learn_data_geom 에 file_create_yn = true 로 업데이트");
					// Runs only after the write succeeds, so a failed write leaves the geoms
					// unflagged for the next run. This update joins the method's transaction; a
					// later exception rolls it back although the files stay on disk.
					trainingDataReviewJobCoreService.updateLearnDataGeomFileCreateYn(geoUids);
				} catch (IOException e) {
					// A failed write is only logged; the loop moves on to the next sheet and the
					// rest of the export still runs.
					log.error(e.getMessage());
				}
			}
		}
	}

}
