/*
 * Shared base for tests that boot the full application under the test profile against a real
 * database. It points the GeoJSON output directory at a temp folder, which OUT mirrors. Subclasses
 * seed rows with round and polygon through JdbcTemplate and read export flags with flaggedGeoUids.
 * removeTestRows runs before and after every test, deleting rows keyed at or above FIRST_ID and
 * the whole output folder, so tests do not see each other's data.
 */
package com.brivevex.cd.review;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 실제 PostgreSQL/PostGIS 에 행을 넣고 지우는 테스트 공통 설정. 테스트 행의 id 는 910000 이상.
 */
@SpringBootTest(properties = {"spring.profiles.active=test",
    "training-data.geojson-dir=${java.io.tmpdir}/review-geojson-test"})
@AutoConfigureMockMvc
public abstract class ReviewDbTestSupport {

    // Lower bound for test ids. Every cleanup delete and flaggedGeoUids filters on it, so seeded
    // ids must stay at or above it.
    protected static final long FIRST_ID = 910000L;
    // Must resolve to the same path as the training-data.geojson-dir property set above.
    protected static final Path OUT = Path.of(System.getProperty("java.io.tmpdir"), "review-geojson-test");

    @Autowired
    protected JdbcTemplate jdbc;

    /** 회차(분석 + 추론 학습) 한 건, resultUid 는 tb_map_sheet_learn.uid */
    protected void round(long analUid, String analState, String resultUid) {
        // The learn row's id equals analUid, and all twelve job counters start at zero.
        jdbc.update("insert into tb_map_sheet_learn (id, title, uid, m1_pending_jobs, m1_running_jobs, m1_completed_jobs,"
                + " m1_failed_jobs, m2_pending_jobs, m2_running_jobs, m2_completed_jobs, m2_failed_jobs, m3_pending_jobs,"
                + " m3_running_jobs, m3_completed_jobs, m3_failed_jobs) values (?, ?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)",
            analUid, "test round", resultUid);
        // Links the inference row to the learn row through learn_id = analUid, with fixed years
        // 2021 and 2023.
        jdbc.update("insert into tb_map_sheet_anal_inference (anal_uid, compare_yyyy, target_yyyy, anal_state, learn_id)"
            + " values (?, 2021, 2023, ?, ?)", analUid, analState, analUid);
    }

    /** 폴리곤 한 건과 그 검수 할당 한 건 */
    protected void polygon(long geoUid, long analUid, String mapSheetNum, String classAfterCd, String inspectState,
        OffsetDateTime inspected, boolean fileCreated) {
        // Every geometry is the same fixed closed ring in SRID 5186, with before class land.
        // file_create_yn comes from fileCreated.
        jdbc.update("insert into tb_map_sheet_learn_data_geom (geo_uid, created_dttm, updated_dttm, class_before_cd,"
                + " class_after_cd, geom, file_create_yn) values (?, now(), now(), 'land', ?, ST_GeomFromText(?, 5186), ?)",
            geoUid, classAfterCd, "POLYGON((200000 500000, 200010 500000, 200010 500010, 200000 500000))", fileCreated);
        // assign_group_id carries the map sheet number that the export tests expect in file names.
        jdbc.update("insert into tb_labeling_assignment (assignment_uid, created_dttm, updated_dttm, anal_uid,"
                + " assign_group_id, inference_geom_uid, inspect_state, inspect_stat_dttm) values (?, now(), now(), ?, ?, ?, ?, ?)",
            UUID.randomUUID(), analUid, mapSheetNum, geoUid, inspectState, inspected);
    }

    // Returns test geometries already marked as exported, in ascending id order.
    protected List<Long> flaggedGeoUids() {
        return jdbc.queryForList("select geo_uid from tb_map_sheet_learn_data_geom where geo_uid >= ? and file_create_yn"
            + " order by geo_uid", Long.class, FIRST_ID);
    }

    @BeforeEach
    @AfterEach
    void removeTestRows() throws IOException {
        // Assignments point at geometries and rounds through their columns, so they are deleted
        // first, and learn rows last.
        jdbc.update("delete from tb_labeling_assignment where anal_uid >= ?", FIRST_ID);
        jdbc.update("delete from tb_labeling_inspector where anal_uid >= ?", FIRST_ID);
        jdbc.update("delete from tb_map_sheet_learn_data_geom where geo_uid >= ?", FIRST_ID);
        jdbc.update("delete from tb_map_sheet_anal_inference where anal_uid >= ?", FIRST_ID);
        jdbc.update("delete from tb_map_sheet_learn where id >= ?", FIRST_ID);
        if (Files.exists(OUT)) {
            try (Stream<Path> paths = Files.walk(OUT)) {
                // Reverse path order visits children before parents, so each directory is empty
                // when it is deleted, and OUT itself goes last.
                for (Path p : paths.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
