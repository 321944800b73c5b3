/*
 * Turns a JSON value into a JTS geometry. It re-reads the value as a tree, feeds the tree's text
 * to the JTS GeoJSON reader, stamps the fixed SRID 5186 on the result and casts it to the handled
 * type. Any parse failure is rethrown as IllegalArgumentException with the cause attached.
 */
package com.brivevex.cd.review.common.utils.geometry;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.geojson.GeoJsonReader;
import org.springframework.util.StringUtils;

public class GeometryDeserializer<T extends Geometry> extends StdDeserializer<T> {

	/**
	 * The no-argument form declares plain Geometry as the handled type.
	 */
	public GeometryDeserializer() {
		super(Geometry.class);
	}

	public GeometryDeserializer(Class<T> clazz) {
		super(clazz);
	}

	@Override
	public T deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JacksonException {

		String json = jsonParser.readValueAsTree().toString();

		// Null is returned only when the tree's text is empty or whitespace.
		if (!StringUtils.hasText(json)) {
			return null;
		}

		try {
			GeoJsonReader reader = new GeoJsonReader();
			Geometry geometry = reader.read(json);
			geometry.setSRID(5186);
			// Under erasure this cast is unchecked, so the parsed geometry type is not verified
			// against T at this point.
			return (T) geometry;
		} catch (Exception e) {
			throw new IllegalArgumentException("Failed to deserialize GeoJSON into Geometry", e);
		}
	}

}
