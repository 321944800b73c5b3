/*
 * Wraps API replies in one envelope holding either a data payload or an error with a code and
 * message, plus optional error data. The HTTP status and an error log id are carried along but
 * kept out of the JSON body. Success factories set data and a status. Error factories build an
 * Error from an ApiResponseCode, whose id is its enum constant name. The nested enum also maps
 * names or HTTP statuses back to codes and falls back to INTERNAL_SERVER_ERROR.
 */
package com.brivevex.cd.review.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.brivevex.cd.review.enums.EnumType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

import org.springframework.http.HttpStatus;

/**
 * API 응답 DTO
 */
@Getter
@ToString
public class ApiResponseDto<T> {

	/**
	 * Unlike error and errorData, this field has no NON_NULL rule, so under default inclusion
	 * error replies still carry a null data entry.
	 */
	private T data;

	@JsonInclude(JsonInclude.Include.NON_NULL)
	private Error error;
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private T errorData;

	/**
	 * Not serialized, and readable only through the getter; constructors without a status argument
	 * leave it null.
	 */
	@JsonIgnore
	private HttpStatus httpStatus;
	@JsonIgnore
	private Long errorLogUid;

	/**
	 * Unlike ok, this public constructor leaves httpStatus null.
	 */
	public ApiResponseDto(T data) {
		this.data = data;
	}

	private ApiResponseDto(T data, HttpStatus httpStatus) {
		this.data = data;
		this.httpStatus = httpStatus;
	}

	/**
	 * Error constructors leave data null; code.getMessage() here is the Lombok getter on the
	 * constant, the same text getText returns.
	 */
	public ApiResponseDto(ApiResponseCode code) {
		this.error = new Error(code.getId(), code.getMessage());
	}

	public ApiResponseDto(ApiResponseCode code, String message) {
		this.error = new Error(code.getId(), message);
	}

	public ApiResponseDto(ApiResponseCode code, String message, HttpStatus httpStatus) {
		this.error = new Error(code.getId(), message);
		this.httpStatus = httpStatus;
	}

	public ApiResponseDto(ApiResponseCode code, String message, HttpStatus httpStatus, Long errorLogUid) {
		this.error = new Error(code.getId(), message);
		this.httpStatus = httpStatus;
		this.errorLogUid = errorLogUid;
	}

	/**
	 * errorData shares type T with data, so the envelope's type parameter describes whichever of
	 * the two is filled.
	 */
	public ApiResponseDto(ApiResponseCode code, String message, T errorData) {
		this.error = new Error(code.getId(), message);
		this.errorData = errorData;
	}

	/**
	 * 데이터 생성 ok
	 */
	public static <T> ApiResponseDto<T> createOK(T data) {
		return new ApiResponseDto<T>(data, HttpStatus.CREATED);
	}

	/**
	 * 데이터 리턴 ok
	 */
	public static <T> ApiResponseDto<T> ok(T data) {
		return new ApiResponseDto<T>(data, HttpStatus.OK);
	}

	/**
	 * 데이터 리턴 ok
	 */
	public static <T> ApiResponseDto<ResponseObj> okObject(ResponseObj data) {
		// When the code is OK, the whole ResponseObj becomes data with NO_CONTENT. Any other code
		// yields an error with CONFLICT: ResponseObj(DUPLICATE_DATA, "x") gives error code
		// "DUPLICATE_DATA" with message "x" and null data. A null data or code throws
		// NullPointerException here.
		if (data.getCode().equals(ApiResponseCode.OK)) {
			return new ApiResponseDto<>(data, HttpStatus.NO_CONTENT);
		} else {
			return new ApiResponseDto<>(data.getCode(), data.getMessage(), HttpStatus.CONFLICT);
		}
	}

	/**
	 * 데이터 삭제
	 */
	public static <T> ApiResponseDto<T> deleteOk(T data) {
		// The data is kept in the body even though the recorded status is NO_CONTENT.
		return new ApiResponseDto<T>(data, HttpStatus.NO_CONTENT);
	}

	/**
	 * 에러 생성
	 */
	public static ApiResponseDto<String> createException(ApiResponseCode code) {
		// The String type argument is nominal, since data stays null in every createException
		// variant that fixes it.
		return new ApiResponseDto<String>(code);
	}

	/**
	 * 에러 생성
	 */
	public static ApiResponseDto<String> createException(ApiResponseCode code, String message) {
		return new ApiResponseDto<String>(code, message);
	}

	/**
	 * 에러 생성
	 */
	public static ApiResponseDto<String> createException(ApiResponseCode code, String message, HttpStatus httpStatus) {
		return new ApiResponseDto<String>(code, message, httpStatus);
	}

	/**
	 * 에러 생성
	 */
	public static ApiResponseDto<String> createException(ApiResponseCode code, String message, HttpStatus httpStatus, Long errorLogUid) {
		return new ApiResponseDto<String>(code, message, httpStatus, errorLogUid);
	}

	/**
	 * 에러 데이터를 포함한 에러 생성
	 */
	public static <T> ApiResponseDto<T> createException(ApiResponseCode code, String message, T data) {
		// The supplied value goes into errorData, not data, so it is written under the errorData
		// key.
		return new ApiResponseDto<T>(code, message, data);
	}

	/**
	 * 에러
	 */
	@Getter
	public static class Error {

		/**
		 * Holds the ApiResponseCode constant name, for example "NOT_FOUND", not a numeric status.
		 */
		private final String code;
		private final String message;

		public Error(String code, String message) {
			this.code = code;
			this.message = message;
		}
	}

	/**
	 * result
	 */
	@Getter
	public static class ResponseObj {

		private final ApiResponseCode code;
		private final String message;

		public ResponseObj(ApiResponseCode code, String message) {
			this.code = code;
			this.message = message;
		}

	}

	/**
	 * code
	 */
	@Getter
	@AllArgsConstructor
	public enum ApiResponseCode implements EnumType {
		OK("요청이 성공하였습니다."),
		BAD_REQUEST("요청 파라미터가 잘못되었습니다."),
		BAD_GATEWAY("네트워크 상태가 불안정합니다."),
		ALREADY_EXIST_MALL("이미 등록된 쇼핑센터입니다."),
		NOT_FOUND_MAP("지도를 찾을 수 없습니다."),
		UNAUTHORIZED("권한이 없습니다."),
		CONFLICT("이미 등록된 컨텐츠입니다."),
		NOT_FOUND("Resource를 찾을 수 없습니다."),
		NOT_FOUND_DATA("데이터를 찾을 수 없습니다."),
		NOT_FOUND_WEATHER_DATA("날씨 데이터를 찾을 수 없습니다."),
		FAIL_SEND_MESSAGE("메시지를 전송하지 못했습니다."),
		TOO_MANY_CONNECTED_MACHINES("연결된 기기가 너무 많습니다."),
		UNAUTHENTICATED("인증에 실패하였습니다."),
		INVALID_TOKEN("잘못된 토큰입니다."),
		EXPIRED_TOKEN("만료된 토큰입니다."),
		INTERNAL_SERVER_ERROR("서버에 문제가 발생 하였습니다."),
		FORBIDDEN("권한을 확인해주세요."),
		INVALID_PASSWORD("잘못된 비밀번호 입니다."),
		NOT_FOUND_CAR_IN("입차정보가 없습니다."),
		WRONG_STATUS("잘못된 상태입니다."),
		FAIL_VERIFICATION("인증에 실패하였습니다."),
		INVALID_EMAIL("잘못된 형식의 이메일입니다."),
		REQUIRED_EMAIL("이메일은 필수 항목입니다."),
		WRONG_PASSWORD("잘못된 패스워드입니다."),
		DUPLICATE_EMAIL("이미 가입된 이메일입니다."),
		DUPLICATE_DATA("이미 등록되어 있습니다."),
		DATA_INTEGRITY_ERROR("데이터 무결성이 위반되어 요청을 처리할수 없습니다."),
		FOREIGN_KEY_ERROR("참조 중인 데이터가 있어 삭제할 수 없습니다."),
		DUPLICATE_EMPLOYEEID("이미 가입된 사번입니다."),
		NOT_FOUND_USER_FOR_EMAIL("이메일로 유저를 찾을 수 없습니다."),
		NOT_FOUND_USER("사용자를 찾을 수 없습니다."),
		UNPROCESSABLE_ENTITY("이 데이터는 삭제할 수 없습니다."),
		LOGIN_ID_NOT_FOUND("아이디를 잘못 입력하셨습니다."),
		LOGIN_PASSWORD_MISMATCH("비밀번호를 잘못 입력하셨습니다."),
		LOGIN_PASSWORD_EXCEEDED("비밀번호 오류 횟수를 초과하여 이용하실 수 없습니다.\n로그인 오류에 대해 관리자에게 문의하시기 바랍니다."),
		INACTIVE_ID("사용할 수 없는 계정입니다."),
		INVALID_EMAIL_TOKEN("You can only reset your password within 24 hours from when the email was sent.\nTo reset your password again, please submit a new request through \"Forgot Password.\""),
		PAYLOAD_TOO_LARGE("업로드 용량 제한을 초과했습니다."),
		NOT_FOUND_TARGET_YEAR("기준년도 도엽을 찾을 수 없습니다."),
		NOT_FOUND_COMPARE_YEAR("비교년도 도엽을 찾을 수 없습니다."),
		FAIL_SAVE_MAP_SHEET("도엽 저장 중 오류가 발생했습니다."),
		FAIL_CREATE_MAP_SHEET_FILE("도엽 설정파일 생성 중 오류가 발생했습니다."),
		;

		/**
		 * Exposed both through the Lombok getter getMessage and through getText.
		 */
		private final String message;

		@Override
		public String getId() {
			return name();
		}

		@Override
		public String getText() {
			return message;
		}

		/**
		 * Matching ignores case by upper-casing the input, so "not_found" gives NOT_FOUND. An
		 * unknown name throws IllegalArgumentException, and null throws NullPointerException.
		 */
		public static ApiResponseCode getCode(String name) {
			return ApiResponseCode.valueOf(name.toUpperCase());
		}

		public static String getMessage(String name) {
			return ApiResponseCode.valueOf(name.toUpperCase()).getText();
		}

		/**
		 * A valid name wins first, then the HttpStatus constant name. from("bogus",
		 * HttpStatus.NOT_FOUND) gives NOT_FOUND because both enums use that name. A blank or
		 * unknown name is skipped without error.
		 */
		public static ApiResponseCode from(String codeName, HttpStatus status) {
			if (codeName != null && !codeName.isBlank()) {
				try {
					return ApiResponseCode.valueOf(codeName.toUpperCase());
				} catch (IllegalArgumentException ignored) {
				}
			}

			if (status != null) {
				try {
					return ApiResponseCode.valueOf(status.name());
				} catch (IllegalArgumentException ignored) {
				}
			}

			// Reached when neither input matches, for example from(null,
			// HttpStatus.I_AM_A_TEAPOT), or when both inputs are null.
			return ApiResponseCode.INTERNAL_SERVER_ERROR;
		}
	}

}
