package com.brivevex.cd.review;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TrainingDataReviewApplication {

    public static void main(String[] args) {
        SpringApplication.run(TrainingDataReviewApplication.class, args);
    }

}
