/*
 * Checks that the application's ObjectMapper writes JTS geometries as GeoJSON objects with type
 * and coordinates members, and writes a null geometry as JSON null. It also checks that the mapper
 * reads GeoJSON back into JTS types. Reading must assign SRID 5186 even though the input JSON
 * carries no SRID. A malformed coordinates value must surface as IllegalArgumentException.
 */
package com.brivevex.cd.review;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * WebConfig 의 ObjectMapper 가 JTS Geometry 를 GeoJSON 으로 쓰고 읽는다.
 */
class GeometryJsonTest extends ReviewDbTestSupport {

    /**
     * One closed ring of four positions: the first and last positions are equal, as a JTS polygon
     * ring requires.
     */
    private static final String POLYGON_JSON =
        "{\"type\":\"Polygon\",\"coordinates\":[[[200000,500000],[200010,500000],[200010,500010],[200000,500000]]]}";

    @Autowired
    private ObjectMapper objectMapper;

    @Test
    void writesPolygonPointAndNullAsGeoJson() throws Exception {
        // The same SRID that reading is expected to produce.
        GeometryFactory factory = new GeometryFactory(new PrecisionModel(), 5186);
        Polygon polygon = factory.createPolygon(new Coordinate[] {new Coordinate(200000, 500000),
            new Coordinate(200010, 500000), new Coordinate(200010, 500010), new Coordinate(200000, 500000)});

        JsonNode written = objectMapper.readTree(objectMapper.writeValueAsString(polygon));
        assertThat(written.get("type").asText()).isEqualTo("Polygon");
        // Ring 0 holds four positions. Position 1 is the second corner, whose x is 200010.
        assertThat(written.get("coordinates").get(0)).hasSize(4);
        assertThat(written.get("coordinates").get(0).get(1).get(0).asDouble()).isEqualTo(200010.0);

        JsonNode point = objectMapper.readTree(objectMapper.writeValueAsString(factory.createPoint(new Coordinate(1.5, 2.5))));
        assertThat(point.get("type").asText()).isEqualTo("Point");
        assertThat(point.get("coordinates").get(1).asDouble()).isEqualTo(2.5);

        // The cast makes the map value a Geometry. The null must be written as JSON null, not
        // omitted and not rejected.
        assertThat(objectMapper.writeValueAsString(Collections.singletonMap("geom", (Geometry) null))).isEqualTo("{\"geom\":null}");
    }

    @Test
    void readsGeoJsonWithSrid5186AndRejectsBadGeoJson() throws Exception {
        Polygon polygon = objectMapper.readValue(POLYGON_JSON, Polygon.class);
        assertThat(polygon.getSRID()).isEqualTo(5186);
        assertThat(polygon.getCoordinates()).hasSize(4);
        // Reading into the abstract Geometry type must still yield the concrete Polygon named by
        // the type member.
        assertThat(objectMapper.readValue(POLYGON_JSON, Geometry.class)).isInstanceOf(Polygon.class);

        // A string where nested arrays belong must be rejected.
        assertThatThrownBy(() -> objectMapper.readValue("{\"type\":\"Polygon\",\"coordinates\":\"x\"}", Polygon.class))
            .isInstanceOf(IllegalArgumentException.class);
    }
}
