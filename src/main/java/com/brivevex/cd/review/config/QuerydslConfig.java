/*
 * Builds a single JPAQueryFactory from the EntityManager that Spring supplies, so Querydsl queries
 * can be created wherever the factory is injected.
 */
package com.brivevex.cd.review.config;

import com.querydsl.jpa.impl.JPAQueryFactory;

import jakarta.persistence.EntityManager;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Querydsl 설정 클래스
 * JPAQueryFactory를 스프링 빈으로 등록
 */
@Configuration
public class QuerydslConfig {

    @Bean
    public JPAQueryFactory jpaQueryFactory(EntityManager em) {
        return new JPAQueryFactory(em);
    }
}
