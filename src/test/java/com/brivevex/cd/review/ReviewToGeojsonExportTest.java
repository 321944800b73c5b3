/*
 * Seeds three rounds and checks that GET /review-to-geojson and ReviewToGeojsonRunner export the
 * same data for base date 2024-05-10. Only COMPLETE inspections up to the end of that day qualify,
 * and only in ING rounds that still have unexported polygons. Each map sheet becomes one
 * FeatureCollection file in a folder named by the round's result uid, and exported geometries get
 * their file flag set. An invalid date answers 400 and writes nothing.
 */
package com.brivevex.cd.review;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.brivevex.cd.review.service.ReviewToGeojsonRunner;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;

/**
 * GET /review-to-geojson 과 시작 시 ReviewToGeojsonRunner 의 geojson 내보내기
 */
class ReviewToGeojsonExportTest extends ReviewDbTestSupport {

    /**
     * The uppercase result uid names the round folder, and its first eight characters start each
     * file name.
     */
    private static final String RESULT_UID = "A1B2C3D4E5F60718293A4B5C6D7E8F90";
    private static final Path ROUND_DIR = OUT.resolve(RESULT_UID);
    /**
     * Expected file name: subUid, compare and target years, map sheet, then D15.
     */
    private static final Path SHEET_1 = ROUND_DIR.resolve("A1B2C3D4_2021_2023_37432048_D15.geojson");
    private static final Path SHEET_2 = ROUND_DIR.resolve("A1B2C3D4_2021_2023_37432049_D15.geojson");

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ReviewToGeojsonRunner runner;

    @BeforeEach
    void seed() {
        // baseDate 2024-05-10 의 끝 = 2024-05-11T00:00+09:00 (UTC 로는 2024-05-10T15:00Z)
        OffsetDateTime before = OffsetDateTime.parse("2024-05-10T23:30:00+09:00");
        // Half an hour past the cutoff, so 910015 must be left out.
        OffsetDateTime after = OffsetDateTime.parse("2024-05-11T00:30:00+09:00");

        round(910001, "ING", RESULT_UID);
        // Sheet 37432048 gets three qualifying polygons with distinct classes. Sheet 37432049 gets
        // one, at 612.
        polygon(910011, 910001, "37432048", "building", "COMPLETE", before, false);
        polygon(910012, 910001, "37432048", "waste", "COMPLETE", before, false);
        polygon(910013, 910001, "37432048", "road", "COMPLETE", before, false);
        polygon(910014, 910001, "37432049", "container", "COMPLETE", before, false);
        polygon(910015, 910001, "37432048", "building", "COMPLETE", after, false);
        // UNCONFIRM is not COMPLETE, so 910016 must be left out.
        polygon(910016, 910001, "37432048", "building", "UNCONFIRM", before, false);

        // 진행중이 아닌 회차
        round(910002, "FINISH", "B1B2C3D4E5F60718293A4B5C6D7E8F90");
        // Qualifies on date and state, but its round is FINISH.
        polygon(910021, 910002, "37432048", "building", "COMPLETE", before, false);

        // 모든 폴리곤의 파일이 이미 생성된 회차
        round(910003, "ING", "C15EB43BC267534EC3B692EB7533712E");
        // Pre-flagged, so this round gets no folder and the flag must remain.
        polygon(910031, 910003, "37432048", "building", "COMPLETE", before, true);
    }

    @Test
    void httpExportWritesOneFilePerMapSheetAndFlagsExportedGeoms() throws Exception {
        // Strict comparison: the body must be exactly {"data":0}, with no extra fields.
        mockMvc.perform(get("/review-to-geojson").param("baseDate", "2024-05-10"))
            .andExpect(status().isOk())
            .andExpect(content().json("{\"data\":0}", true));

        assertExported();
    }

    @Test
    void badBaseDateAnswers400AndWritesNothing() throws Exception {
        mockMvc.perform(get("/review-to-geojson").param("baseDate", "nope"))
            .andExpect(status().isBadRequest());

        assertThat(ROUND_DIR).doesNotExist();
        // Only the pre-flagged 910031 is flagged, so the failed request marked nothing.
        assertThat(flaggedGeoUids()).containsExactly(910031L);
    }

    @Test
    void startupRunnerExportsWithItsBaseDateArgument() throws Exception {
        // The runner takes baseDate as a key=value argument.
        runner.run("baseDate=2024-05-10");

        assertExported();
    }

    private void assertExported() throws Exception {
        // Only the ING round with unexported polygons gets a folder.
        try (Stream<Path> dirs = Files.list(OUT)) {
            assertThat(dirs.map(p -> p.getFileName().toString())).contains(RESULT_UID)
                .doesNotContain("B1B2C3D4E5F60718293A4B5C6D7E8F90", "C15EB43BC267534EC3B692EB7533712E");
        }
        try (Stream<Path> files = Files.list(ROUND_DIR)) {
            assertThat(files).containsExactlyInAnyOrder(SHEET_1, SHEET_2);
        }

        // A plain ObjectMapper reads the file, independent of the application's settings.
        JsonNode sheet1 = new ObjectMapper().readTree(SHEET_1.toFile());
        assertThat(sheet1.get("type").asText()).isEqualTo("FeatureCollection");
        assertThat(sheet1.get("features")).hasSize(3);
        Map<String, String> modelIdByAfter = new HashMap<>();
        for (JsonNode feature : sheet1.get("features")) {
            assertThat(feature.get("type").asText()).isEqualTo("Feature");
            assertThat(feature.get("geometry").get("type").asText()).isEqualTo("Polygon");
            // Geometries must carry no crs member.
            assertThat(feature.get("geometry").has("crs")).isFalse();
            assertThat(feature.get("properties").get("before").asText()).isEqualTo("land");
            modelIdByAfter.put(feature.get("properties").get("after").asText(),
                feature.get("properties").get("modelId").asText());
        }
        // modelId follows the after class: building G1, waste G2, road G3.
        assertThat(modelIdByAfter).isEqualTo(Map.of("building", "G1", "waste", "G2", "road", "G3"));

        JsonNode sheet2 = new ObjectMapper().readTree(SHEET_2.toFile());
        assertThat(sheet2.get("features")).hasSize(1);
        // The building polygons on sheet 1 carry G1, and so does the container polygon here.
        assertThat(sheet2.get("features").get(0).get("properties").get("modelId").asText()).isEqualTo("G1");

        // The four exported polygons are now flagged and 910031 keeps its flag. 910015, 910016 and
        // 910021 stay unflagged.
        assertThat(flaggedGeoUids()).isEqualTo(List.of(910011L, 910012L, 910013L, 910014L, 910031L));
    }
}
