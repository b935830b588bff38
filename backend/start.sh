#!/bin/bash
# Starts the local backend: PostgreSQL 15 + PostGIS (throwaway cluster in $PG_DIR) and
# Parse Server on http://127.0.0.1:1337/parse/ in the background. Safe to run again.
# Mail goes to $MAIL_FILE (one JSON line per mail). Stop with stop.sh.
set -euo pipefail
cd "$(dirname "$0")"
PG_DIR=${PG_DIR:-/tmp/geochat-pg}
RUN=$PWD/.run
export MAIL_FILE=${MAIL_FILE:-$RUN/mail.jsonl}
PG=/usr/lib/postgresql/15/bin
URL=http://127.0.0.1:1337/parse/health
mkdir -p "$RUN"

# The database, and what the app's build needs (aapt, the framework resources, unzip).
if [ ! -x $PG/initdb ] || [ ! -f /usr/share/postgresql/15/extension/postgis.control ] \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v aapt unzip >/dev/null; then
  PKGS="postgresql-15 postgresql-15-postgis-3 aapt android-framework-res unzip"
  while pgrep -x apt-get >/dev/null || pgrep -x dpkg >/dev/null; do sleep 2; done
  apt-get install -y --no-install-recommends $PKGS >/dev/null \
    || { apt-get update >/dev/null && apt-get install -y --no-install-recommends $PKGS >/dev/null; }
fi
[ -d node_modules ] || npm ci --no-audit --no-fund

pg() { su postgres -s /bin/bash -c "$*"; }
if [ ! -f "$PG_DIR/data/PG_VERSION" ]; then
  mkdir -p "$PG_DIR" && chown postgres "$PG_DIR"
  pg "$PG/initdb -D $PG_DIR/data -U postgres --auth=trust -E UTF8 --locale=C.UTF-8" >/dev/null
fi
if ! pg "$PG/pg_ctl -D $PG_DIR/data status" >/dev/null; then
  pg "$PG/pg_ctl -D $PG_DIR/data -l $PG_DIR/server.log -w start -o \"-c listen_addresses=127.0.0.1 -p 5432 -k $PG_DIR -c fsync=off -c synchronous_commit=off -c full_page_writes=off\"" >/dev/null
fi
psql() { PGOPTIONS="-c client_min_messages=warning" $PG/psql -h 127.0.0.1 -p 5432 -U postgres -qtA "$@"; }
[ "$(psql -c "select 1 from pg_database where datname='parse'")" = 1 ] || psql -c 'create database parse'
psql -d parse -c 'create extension if not exists postgis'

if ! curl -sf $URL >/dev/null; then
  PARSE_SERVER_LOGS_FOLDER=null nohup node server.js >"$RUN/parse.log" 2>&1 &
  echo $! >"$RUN/parse.pid"
  for i in $(seq 60); do curl -sf $URL >/dev/null && break; sleep 0.5; done
  curl -sf $URL >/dev/null || { echo "Parse Server did not start; see $RUN/parse.log" >&2; exit 1; }
fi
echo "backend up: http://127.0.0.1:1337/parse/ (mail: $MAIL_FILE)"
