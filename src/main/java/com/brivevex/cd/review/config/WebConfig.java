/*
 * Defines the application's ObjectMapper bean. Its module maps Geometry, Polygon and Point to the
 * GeoJSON serializer and deserializer pair, so these types travel as GeoJSON in request and
 * response bodies. The mapper is built through Spring's Jackson builder, which keeps that
 * builder's defaults.
 */
package com.brivevex.cd.review.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.brivevex.cd.review.common.utils.geometry.GeometryDeserializer;
import com.brivevex.cd.review.common.utils.geometry.GeometrySerializer;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 웹 MVC 설정 클래스
 * GeoJSON 직렬화/역직렬화를 위한 JTS Geometry 모듈 설정
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

	@Bean
	public ObjectMapper objectMapper() {

		// SimpleModule matches deserializers by the exact declared type, so Polygon and Point each
		// need their own entry. A field typed as, say, LineString would get no GeoJSON
		// deserializer.
		SimpleModule module = new SimpleModule();

		module.addSerializer(Geometry.class, new GeometrySerializer<>(Geometry.class));
		module.addDeserializer(Geometry.class, new GeometryDeserializer<>(Geometry.class));

		module.addSerializer(Polygon.class, new GeometrySerializer<>(Polygon.class));
		module.addDeserializer(Polygon.class, new GeometryDeserializer<>(Polygon.class));

		module.addSerializer(Point.class, new GeometrySerializer<>(Point.class));
		module.addDeserializer(Point.class, new GeometryDeserializer<>(Point.class));

		// Using modulesToInstall rather than modules keeps the builder's detection of well-known
		// modules on the classpath alongside this one.
		return Jackson2ObjectMapperBuilder.json()
			.modulesToInstall(module)
			.build();
	}

}
