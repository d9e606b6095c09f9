#!/usr/bin/env python3
"""Builds src/main/assets/schoolA2Z.db from src/main/assets-src/schoolA2Z.sql.

Run from the project root: python3 tools/make_db.py
The same SQL always gives the same tables and user_version; the file is rebuilt from scratch.
"""
import os
import sqlite3

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SQL = os.path.join(ROOT, "src", "main", "assets-src", "schoolA2Z.sql")
DB = os.path.join(ROOT, "src", "main", "assets", "schoolA2Z.db")


def main():
    os.makedirs(os.path.dirname(DB), exist_ok=True)
    if os.path.exists(DB):
        os.remove(DB)
    with open(SQL, encoding="utf-8") as f:
        script = f.read()
    connection = sqlite3.connect(DB)
    try:
        connection.executescript(script)
        connection.commit()
        connection.execute("VACUUM")
    finally:
        connection.close()
    print("wrote " + DB)


if __name__ == "__main__":
    main()
