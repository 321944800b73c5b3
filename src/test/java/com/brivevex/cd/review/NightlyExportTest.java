/*
 * Finds the cron task whose runnable is TrainingDataReviewJobService.runTask among all
 * scheduled-task holders and checks that it runs daily at 02:00. The test then runs the task
 * directly to confirm that a completed inspection from yesterday (Seoul time) is written to a
 * GeoJSON file and its polygon flagged. A second run must not rewrite the file.
 */
package com.brivevex.cd.review;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

/**
 * 스케줄러에 등록된 runTask 가 매일 02:00 에 내보내고 파일 생성 여부를 기록한다.
 */
class NightlyExportTest extends ReviewDbTestSupport {

    @Autowired
    private List<ScheduledTaskHolder> taskHolders;

    @Test
    void scheduledRunTaskExportsYesterdaysInspectionsOnceAt2am() throws Exception {
        // Picks the task by the suffix of its runnable's toString.
        CronTask task = taskHolders.stream()
            .flatMap(holder -> holder.getScheduledTasks().stream())
            .map(scheduled -> (CronTask) scheduled.getTask())
            .filter(t -> t.getRunnable().toString().endsWith("TrainingDataReviewJobService.runTask"))
            .findFirst()
            .orElseThrow();
        // Spring's six-field cron: second 0, minute 0, hour 2, every day.
        assertThat(task.getExpression()).isEqualTo("0 0 2 * * *");

        // Yesterday is computed in Asia/Seoul, matching the previous-day export the test name
        // describes.
        OffsetDateTime yesterday = OffsetDateTime.now(ZoneId.of("Asia/Seoul")).minusDays(1);
        round(910101, "ING", "D1B2C3D4E5F60718293A4B5C6D7E8F90");
        polygon(910111, 910101, "35810001", "waste", "COMPLETE", yesterday, false);
        Path file = OUT.resolve("D1B2C3D4E5F60718293A4B5C6D7E8F90").resolve("D1B2C3D4_2021_2023_35810001_D15.geojson");

        task.getRunnable().run();

        assertThat(file).exists();
        assertThat(flaggedGeoUids()).containsExactly(910111L);

        // 모든 폴리곤에 파일이 있으면 다음 실행은 그 회차를 건너뛴다
        Files.delete(file);
        // By now the polygon is flagged, so this run must not recreate the deleted file.
        task.getRunnable().run();

        assertThat(file).doesNotExist();
    }
}
