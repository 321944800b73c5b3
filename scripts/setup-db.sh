#!/usr/bin/env bash
# PostgreSQL 15 + PostGIS 3 설치, 클러스터 기동, 데이터베이스/계정/postgis 확장 생성 (Debian, root)
# 두 번 실행해도 안전하다. DB_NAME, DB_USER, DB_PASSWORD 로 값을 바꿀 수 있다.
set -euo pipefail

DB_NAME="${DB_NAME:-review}"
DB_USER="${DB_USER:-review}"
DB_PASSWORD="${DB_PASSWORD:-review}"

missing=()
for pkg in postgresql postgresql-15-postgis-3; do
  dpkg -s "$pkg" >/dev/null 2>&1 || missing+=("$pkg")
done
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y "${missing[@]}"
fi

pg_lsclusters -h | grep -q '^15 main ' || pg_createcluster 15 main
pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start

cd /
runuser -u postgres -- psql -v ON_ERROR_STOP=1 -v db="$DB_NAME" -v usr="$DB_USER" -v pw="$DB_PASSWORD" <<'SQL'
SELECT format('CREATE ROLE %I LOGIN PASSWORD %L', :'usr', :'pw')
 WHERE NOT EXISTS (SELECT FROM pg_roles WHERE rolname = :'usr') \gexec
SELECT format('CREATE DATABASE %I OWNER %I', :'db', :'usr')
 WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = :'db') \gexec
SQL
runuser -u postgres -- psql -v ON_ERROR_STOP=1 -d "$DB_NAME" -c 'CREATE EXTENSION IF NOT EXISTS postgis'
