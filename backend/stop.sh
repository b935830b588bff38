#!/bin/bash
# Stops what start.sh started: Parse Server (by its pid file) and the throwaway PostgreSQL cluster.
cd "$(dirname "$0")"
PG_DIR=${PG_DIR:-/tmp/geochat-pg}
PID=.run/parse.pid
if [ -f $PID ]; then
  kill "$(cat $PID)" 2>/dev/null
  for i in $(seq 20); do kill -0 "$(cat $PID)" 2>/dev/null || break; sleep 0.5; done
  rm -f $PID
fi
if [ -f "$PG_DIR/data/PG_VERSION" ]; then
  su postgres -s /bin/bash -c "/usr/lib/postgresql/15/bin/pg_ctl -D $PG_DIR/data -m fast -w stop" >/dev/null 2>&1
fi
echo "backend stopped"
