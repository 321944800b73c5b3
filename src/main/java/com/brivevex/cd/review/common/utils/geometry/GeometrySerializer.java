/*
 * Writes a JTS geometry into the Jackson output as an embedded GeoJSON object, or writes a JSON
 * null when there is no geometry.
 */
package com.brivevex.cd.review.common.utils.geometry;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.Objects;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.geojson.GeoJsonWriter;

public class GeometrySerializer<T extends Geometry> extends StdSerializer<T> {

	public GeometrySerializer(Class<T> clazz) {
		super(clazz);
	}

	@Override
	public void serialize(T geometry, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
		if (Objects.nonNull(geometry)) {
			// The argument is the number of decimal places kept for coordinates, so up to 16
			// digits after the point are written.
			GeoJsonWriter writer = new GeoJsonWriter(16);

			String json = writer.write(geometry);
			// The GeoJSON is inserted raw, so it appears as a nested object rather than a quoted
			// string.
			jsonGenerator.writeRawValue(json);
		} else {
			jsonGenerator.writeNull();
		}
	}

}
