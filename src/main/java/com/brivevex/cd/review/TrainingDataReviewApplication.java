/*
 * Starts the Spring Boot application with auto-configuration, component scanning and support for
 * scheduled tasks enabled.
 */
package com.brivevex.cd.review;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class TrainingDataReviewApplication {

    public static void main(String[] args) {
        SpringApplication.run(TrainingDataReviewApplication.class, args);
    }

}
