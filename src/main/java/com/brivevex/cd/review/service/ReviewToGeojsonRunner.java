/*
 * Runs at application startup, reads an optional baseDate=yyyy-MM-dd argument, and hands it to the
 * GeoJSON export job, or hands null when the argument is absent.
 */
package com.brivevex.cd.review.service;

import java.time.LocalDate;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ReviewToGeojsonRunner implements CommandLineRunner {

	private final TrainingDataReviewJobService trainingDataReviewJobService;

	@Override
	public void run(String... args) {

		// 인자 파싱: baseDate=yyyy-MM-dd
		// 기준일자: 검수완료일자가 이 값보다 이전인 데이터가 대상
		LocalDate baseDate = null;
		for (String arg : args) {
			if (arg.startsWith("baseDate=")) {
				// For baseDate=2024-01-05 the split gives [baseDate, 2024-01-05] and element 1 is
				// parsed; if several such arguments appear, the last one wins.
				String value = arg.split("=")[1];
				baseDate = LocalDate.parse(value);
			}
		}

		trainingDataReviewJobService.exportGeojsonLabelingGeom(baseDate);

	}
}
